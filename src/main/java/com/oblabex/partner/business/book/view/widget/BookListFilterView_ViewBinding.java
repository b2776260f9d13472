/*
 * Wires BookListFilterView to its layout. The constructor finds each bound view by id in source,
 * casts it to the field's type and assigns it on the target, and gives the five clickable ids a
 * debouncing listener that forwards to target.onClick. It keeps those five views itself so unbind
 * can detach their listeners and drop every reference. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.oblabex.partner.business.book.view.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;

public class BookListFilterView_ViewBinding implements Unbinder {
    private BookListFilterView target;

    private View viewFormAllCommunity;
    private View viewFormCreateDateStart;
    private View viewFormCreateDateEnd;
    private View viewBtnReset;
    private View viewBtnConfirm;

    public BookListFilterView_ViewBinding(final BookListFilterView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.form_allCommunity, "field 'formAllCommunity' and method 'onClick'");
        target.formAllCommunity = Utils.castView(view, R.id.form_allCommunity, "field 'formAllCommunity'", SpinnerForm.class);
        viewFormAllCommunity = view;
        // The debouncing listener drops a repeated click that follows in quick succession before
        // it reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three text fields are only assigned, with no click listener and no stored view.
        target.etRenterName = Utils.findRequiredViewAsType(source, R.id.et_renterName, "field 'etRenterName'", EditText.class);
        target.etRoomNum = Utils.findRequiredViewAsType(source, R.id.et_roomNum, "field 'etRoomNum'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.form_createDate_start, "field 'formCreateDateStart' and method 'onClick'");
        target.formCreateDateStart = Utils.castView(view, R.id.form_createDate_start, "field 'formCreateDateStart'", DateSpinnerForm.class);
        viewFormCreateDateStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.form_createDate_end, "field 'formCreateDateEnd' and method 'onClick'");
        target.formCreateDateEnd = Utils.castView(view, R.id.form_createDate_end, "field 'formCreateDateEnd'", DateSpinnerForm.class);
        viewFormCreateDateEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Reset and confirm have no field on the target; the view is kept only here, for unbind.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BookListFilterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind fail the null check above.
        this.target = null;

        target.formAllCommunity = null;
        target.etRenterName = null;
        target.etRoomNum = null;
        target.etPhoneNum = null;
        target.formCreateDateStart = null;
        target.formCreateDateEnd = null;

        // Each listener is removed before the reference is dropped, so the views stop pointing at
        // the target.
        viewFormAllCommunity.setOnClickListener(null);
        viewFormAllCommunity = null;
        viewFormCreateDateStart.setOnClickListener(null);
        viewFormCreateDateStart = null;
        viewFormCreateDateEnd.setOnClickListener(null);
        viewFormCreateDateEnd = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
