/*
 * Attaches EditRoomStatusActivity to its layout. The constructor looks up eight views into the
 * activity's fields and routes check changes on the two switches to checkRentStatus and
 * checkShowOrHide. Those listeners are in place before init runs, so init's own setChecked calls
 * reach the handlers too. That is why the activity guards each request against its last saved
 * state. unbind clears the fields and detaches both listeners.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class EditRoomStatusActivity_ViewBinding implements Unbinder {
    private EditRoomStatusActivity target;

    private View switchRentStatusView;
    private View switchShowOrHideView;

    public EditRoomStatusActivity_ViewBinding(final EditRoomStatusActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // For each switch the view is looked up once, then cast for the field. The same view
        // object is kept for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.switch_rent_status, "field 'switchRentStatus' and method 'checkRentStatus'");
        target.switchRentStatus = Utils.castView(view, R.id.switch_rent_status, "field 'switchRentStatus'", SwitchCompat.class);
        switchRentStatusView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.checkRentStatus(isChecked);
            }
        });
        target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        target.tsfRenovate = Utils.findRequiredViewAsType(source, R.id.tsf_renovate, "field 'tsfRenovate'", TextSpinnerForm.class);
        // The show switch is wired like the rent switch, and its handler depends on
        // switchRentStatus already being bound above.
        view = Utils.findRequiredView(source, R.id.switch_show_or_hide, "field 'switchShowOrHide' and method 'checkShowOrHide'");
        target.switchShowOrHide = Utils.castView(view, R.id.switch_show_or_hide, "field 'switchShowOrHide'", SwitchCompat.class);
        switchShowOrHideView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.checkShowOrHide(isChecked);
            }
        });
        target.txtRenovate = Utils.findRequiredViewAsType(source, R.id.txt_renovate, "field 'txtRenovate'", TextView.class);
    }

    @Override
    public void unbind() {
        EditRoomStatusActivity target = this.target;
        // unbind works only once; a second call throws because target was cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Every bound field is nulled, so activity code that runs after unbind and touches a view
        // gets a NullPointerException.
        target.title = null;
        target.toolbar = null;
        target.switchRentStatus = null;
        target.layoutStatus = null;
        target.btnSave = null;
        target.tsfRenovate = null;
        target.switchShowOrHide = null;
        target.txtRenovate = null;

        ((CompoundButton) switchRentStatusView).setOnCheckedChangeListener(null);
        // The listeners are removed before the view references are dropped, so later check changes
        // no longer reach the activity.
        switchRentStatusView = null;
        ((CompoundButton) switchShowOrHideView).setOnCheckedChangeListener(null);
        switchShowOrHideView = null;
    }
}
