/*
 * Connects AddHouseSuccessActivity's bound fields and click handler to its views; ButterKnife.bind
 * in the activity creates it. The constructor looks up each required view. For the three buttons
 * it also keeps a private reference and installs a listener that forwards to target.onClick, so
 * unbind can later clear the activity's fields and detach those listeners.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class AddHouseSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and also serves as the marker that the bindings were already cleared.
   */
  private AddHouseSuccessActivity target;

  private View btnViewHouseView;

  private View btnAddHouseView;

  private View btnIssueHouseView;

  public AddHouseSuccessActivity_ViewBinding(final AddHouseSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout or
    // the view has the wrong type, naming the field through the description string.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_view_house, "field 'btnViewHouse' and method 'onClick'");
    target.btnViewHouse = Utils.castView(view, R.id.btn_view_house, "field 'btnViewHouse'", Button.class);
    btnViewHouseView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables clicks, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_house, "field 'btnAddHouse' and method 'onClick'");
    target.btnAddHouse = Utils.castView(view, R.id.btn_add_house, "field 'btnAddHouse'", Button.class);
    btnAddHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_issue_house, "field 'btnIssueHouse' and method 'onClick'");
    target.btnIssueHouse = Utils.castView(view, R.id.btn_issue_house, "field 'btnIssueHouse'", Button.class);
    btnIssueHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutIssueHouse = Utils.findRequiredViewAsType(source, R.id.layout_issue_house, "field 'layoutIssueHouse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddHouseSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnViewHouse = null;
    target.btnAddHouse = null;
    target.btnIssueHouse = null;
    target.layoutIssueHouse = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    btnViewHouseView.setOnClickListener(null);
    btnViewHouseView = null;
    btnAddHouseView.setOnClickListener(null);
    btnAddHouseView = null;
    btnIssueHouseView.setOnClickListener(null);
    btnIssueHouseView = null;
  }
}
