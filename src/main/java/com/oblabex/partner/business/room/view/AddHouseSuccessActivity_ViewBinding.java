/*
 * Binds AddHouseSuccessActivity's views for one source view. The constructor looks up each
 * required view, stores it in the activity's field, and attaches a debouncing click listener to
 * the three buttons. Each of these listeners forwards the click to target.onClick. It keeps its
 * own reference to each clicked view so that unbind can detach the listeners after clearing the
 * activity's fields.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class AddHouseSuccessActivity_ViewBinding implements Unbinder {
  private AddHouseSuccessActivity target;

  /**
   * Holds the button that received a click listener so unbind can remove it; the two fields below
   * do the same for the other buttons.
   */
  private View btnViewHouseListener;

  private View btnAddHouseListener;

  private View btnIssueHouseListener;

  public AddHouseSuccessActivity_ViewBinding(final AddHouseSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws IllegalStateException with this description if the layout lacks the
    // id, so a missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_view_house, "field 'btnViewHouse' and method 'onClick'");
    target.btnViewHouse = Utils.castView(view, R.id.btn_view_house, "field 'btnViewHouse'", Button.class);
    btnViewHouseListener = view;
    // Further clicks are ignored until the main thread re-enables the listener, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_house, "field 'btnAddHouse' and method 'onClick'");
    target.btnAddHouse = Utils.castView(view, R.id.btn_add_house, "field 'btnAddHouse'", Button.class);
    btnAddHouseListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_issue_house, "field 'btnIssueHouse' and method 'onClick'");
    target.btnIssueHouse = Utils.castView(view, R.id.btn_issue_house, "field 'btnIssueHouse'", Button.class);
    btnIssueHouseListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutIssueHouse = Utils.findRequiredViewAsType(source, R.id.layout_issue_house, "field 'layoutIssueHouse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddHouseSuccessActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnViewHouse = null;
    target.btnAddHouse = null;
    target.btnIssueHouse = null;
    target.layoutIssueHouse = null;

    // The listener closures capture the activity, so clearing them releases it from the button
    // views.
    btnViewHouseListener.setOnClickListener(null);
    btnViewHouseListener = null;
    btnAddHouseListener.setOnClickListener(null);
    btnAddHouseListener = null;
    btnIssueHouseListener.setOnClickListener(null);
    btnIssueHouseListener = null;
  }
}
