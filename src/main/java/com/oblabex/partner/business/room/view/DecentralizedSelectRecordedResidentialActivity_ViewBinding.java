/*
 * Connects the community selection activity to its layout. It looks up the toolbar, search field,
 * list and next-step button by id, and the lookup throws if a view is missing or has the wrong
 * type. The search field and button are also kept here so their click listeners can be removed
 * later. Both forward clicks to the activity's onClick. unbind reverses all of this and may run
 * only once.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DecentralizedSelectRecordedResidentialActivity_ViewBinding implements Unbinder {
    private DecentralizedSelectRecordedResidentialActivity target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View etSearchView;
    private View btnNextStepView;

    public DecentralizedSelectRecordedResidentialActivity_ViewBinding(final DecentralizedSelectRecordedResidentialActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The same local variable is reused for the button later; each view is stored in its own
        // field before reuse.
        View view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so double taps do not start two navigations or requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_inputed_residential, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        btnNextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DecentralizedSelectRecordedResidentialActivity target = this.target;
        // The target is nulled right after this check, so a second unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etSearch = null;
        target.recyclerView = null;
        target.btnNextStep = null;

        // Removing the listeners drops the views' references to this binding and through it to the
        // activity.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        btnNextStepView.setOnClickListener(null);
        btnNextStepView = null;
    }
}
