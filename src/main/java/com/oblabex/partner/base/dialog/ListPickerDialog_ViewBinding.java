/*
 * Binds the list dialog's title, search row, search field, list, cancel button and tips row into
 * its fields, and sends cancel clicks to the dialog's onClick. Every lookup is required, so the
 * layout must provide all seven ids or binding throws. unbind nulls each field and removes the
 * click listener. A second unbind throws, because target is cleared on the first call.
 */
package com.oblabex.partner.base.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;

public class ListPickerDialog_ViewBinding implements Unbinder {
  private ListPickerDialog target;

  private View cancelView;

  /**
   * Fields are filled in a fixed order, and a missing view stops binding at the first failure with
   * that field named in the error.
   */
  public ListPickerDialog_ViewBinding(final ListPickerDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The cancel button is both a field and a click target, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    // The debouncing listener drops rapid repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ListPickerDialog target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llSearch = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.btnCancel = null;
    target.llTips = null;
    target.tvTips = null;

    // The held cancelView lets the listener be removed even though target's field is already null.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
