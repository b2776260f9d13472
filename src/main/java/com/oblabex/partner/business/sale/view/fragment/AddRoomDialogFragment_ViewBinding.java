/*
 * Connects an AddRoomDialogFragment to the views under a source view: it assigns the fragment's
 * four view fields, routes confirm and cancel clicks to its onClick, and unbind undoes all of
 * this. findRequiredViewAsType and findRequiredView throw an exception naming the field or method
 * when an id is missing or has the wrong type, so the layout must contain every id used here.
 */
package com.oblabex.partner.business.sale.view.fragment;

import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class AddRoomDialogFragment_ViewBinding implements Unbinder {
    private AddRoomDialogFragment target;

    /**
     * Button views are kept so unbind can detach their listeners.
     */
    private View viewConfirm;
    private View viewCancel;

    public AddRoomDialogFragment_ViewBinding(
            final AddRoomDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_roomName, "field 'tvRoomName'", TextView.class);
        target.scRoomStatus = Utils.findRequiredViewAsType(source, R.id.sc_room_status, "field 'scRoomStatus'", SwitchCompat.class);
        target.etRoomAlias = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomAlias'", EditText.class);
        target.etRoomPrice = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etRoomPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewConfirm = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    public void unbind() {
        AddRoomDialogFragment target = this.target;
        // A second unbind throws; target is cleared first, so the fragment's fields and the
        // listeners are released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRoomName = null;
        target.scRoomStatus = null;
        target.etRoomAlias = null;
        target.etRoomPrice = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
