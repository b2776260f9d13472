/*
 * Connects DecentralizedIssueFragment to its inflated layout. The constructor finds each required
 * view by id, assigns it to the fragment's field, and attaches a debounced click listener that
 * calls the matching fragment method. Each clickable view is also kept in a field of this object,
 * because unbind clears the fragment's fields before it detaches the listeners. unbind can succeed
 * once; a second call finds target null and throws.
 */
package com.oblabex.partner.component.fragment.room;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DecentralizedIssueFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so it marks whether the bindings are still
   * live.
   */
  private DecentralizedIssueFragment target;

  /**
   * Kept separately from the fragment's fields because unbind nulls those before removing the
   * listeners.
   */
  private View viewBtnIssue;

  private View viewBtnOff;

  private View viewBtnOpenDecoration;

  private View viewBtnOccupancy;

  private View viewBtnUnOccupancy;

  private View viewBtnCancelDecoration;

  @UiThread
  public DecentralizedIssueFragment_ViewBinding(final DecentralizedIssueFragment target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required-view lookups throw when the id is missing from source, so every id
    // bound here must exist in the inflated layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_issue, "field 'btnIssue' and method 'publishRoom'");
    // The view is looked up once and then cast, so the same instance serves as the field and as
    // the click source.
    target.btnIssue = Utils.castView(view, R.id.btn_issue, "field 'btnIssue'", Button.class);
    viewBtnIssue = view;
    // Each click is forwarded to the fragment method, and the debouncing base class drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off, "field 'btnOff' and method 'offlineRoom'");
    target.btnOff = Utils.castView(view, R.id.btn_off, "field 'btnOff'", Button.class);
    viewBtnOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offlineRoom();
      }
    });
    // The container has no click handler, so it is bound as a field only.
    target.llUnOccupancy = Utils.findRequiredViewAsType(source, R.id.llUnOccupancy, "field 'llUnOccupancy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_open_decoration, "field 'btnOpenDecoration' and method 'openDecoration'");
    target.btnOpenDecoration = Utils.castView(view, R.id.btn_open_decoration, "field 'btnOpenDecoration'", Button.class);
    viewBtnOpenDecoration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDecoration();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_occupancy, "field 'btnOccupancy' and method 'occupancy'");
    target.btnOccupancy = Utils.castView(view, R.id.btn_occupancy, "field 'btnOccupancy'", Button.class);
    viewBtnOccupancy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.occupancy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unOccupancy, "field 'btnUnOccupancy' and method 'unOccupancy'");
    target.btnUnOccupancy = Utils.castView(view, R.id.btn_unOccupancy, "field 'btnUnOccupancy'", Button.class);
    viewBtnUnOccupancy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unOccupancy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_decoration, "field 'btnCancelDecoration' and method 'cancelDecoration'");
    target.btnCancelDecoration = Utils.castView(view, R.id.btn_cancel_decoration, "field 'btnCancelDecoration'", Button.class);
    viewBtnCancelDecoration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDecoration();
      }
    });
  }

  @Override
  public void unbind() {
    DecentralizedIssueFragment target = this.target;
    // Rejects a second unbind, and the fragment avoids this by resetting its Unbinder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so an exception later in unbind still leaves the binding
    // marked as released.
    this.target = null;

    target.recyclerView = null;
    target.btnIssue = null;
    target.btnOff = null;
    target.llUnOccupancy = null;
    target.btnOpenDecoration = null;
    target.btnOccupancy = null;
    target.btnUnOccupancy = null;
    target.btnCancelDecoration = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment through target.
    viewBtnIssue.setOnClickListener(null);
    viewBtnIssue = null;
    viewBtnOff.setOnClickListener(null);
    viewBtnOff = null;
    viewBtnOpenDecoration.setOnClickListener(null);
    viewBtnOpenDecoration = null;
    viewBtnOccupancy.setOnClickListener(null);
    viewBtnOccupancy = null;
    viewBtnUnOccupancy.setOnClickListener(null);
    viewBtnUnOccupancy = null;
    viewBtnCancelDecoration.setOnClickListener(null);
    viewBtnCancelDecoration = null;
  }
}
