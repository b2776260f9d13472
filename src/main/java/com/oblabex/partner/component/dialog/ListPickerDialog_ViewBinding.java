/*
 * Binds ListPickerDialog's title, search row, search field, list and cancel button from the source
 * view. It routes the cancel button's clicks to target.onClick, and unbind clears every binding
 * and the listener.
 */
package com.oblabex.partner.component.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ListPickerDialog_ViewBinding implements Unbinder {
  private ListPickerDialog target;

  private View btnCancelView;

  public ListPickerDialog_ViewBinding(ListPickerDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The cancel button is needed both as a field and as a click source, so it is looked up once
    // and reused for both.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    // Fails if the view with that id is not a Button.
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // Debouncing drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ListPickerDialog target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llSearch = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.btnCancel = null;

    // Removes the listener so the button no longer holds a reference back to the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
