/*
 * Connects a fragment to the views inside a source view and to its button handlers. The
 * constructor looks up one RecyclerView, one LinearLayout and six Buttons by id, stores them in
 * the fragment's fields, and attaches to each button a debouncing click listener that calls one
 * fragment method. unbind undoes this: it clears the fragment's fields, then detaches the
 * listeners through the button views this object keeps for itself. unbind can run only once per
 * binding.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DecentralizedIssueFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here is how unbind detects that the
   * bindings were already cleared.
   */
  private DecentralizedIssueFragment target;

  /**
   * The six View fields below hold the same views as the fragment's button fields. Because they
   * are kept here, unbind can still remove the listeners after it has nulled the fragment's
   * copies.
   */
  private View btnIssueView;

  private View btnOffView;

  private View btnOpenDecorationView;

  private View btnOccupancyView;

  private View btnUnOccupancyView;

  private View btnCancelDecorationView;

  /**
   * Each required lookup throws if its id is missing from source, so every id bound here must be
   * present in the view passed in. The description string, such as "field 'btnIssue'", appears in
   * that error.
   */
  public DecentralizedIssueFragment_ViewBinding(final DecentralizedIssueFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A button that has both a field and a click method is bound in two steps: the view is found
    // once, then cast to Button for the field. The uncast view is kept for unbind and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_issue, "field 'btnIssue' and method 'publishRoom'");
    target.btnIssue = Utils.castView(view, R.id.btn_issue, "field 'btnIssue'", Button.class);
    btnIssueView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so one quick double tap
    // starts publishRoom only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off, "field 'btnOff' and method 'offlineRoom'");
    target.btnOff = Utils.castView(view, R.id.btn_off, "field 'btnOff'", Button.class);
    btnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offlineRoom();
      }
    });
    // A plain lookup with no click method, so no View field is kept for it and unbind only nulls
    // the fragment field.
    target.llUnOccupancy = Utils.findRequiredViewAsType(source, R.id.llUnOccupancy, "field 'llUnOccupancy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_open_decoration, "field 'btnOpenDecoration' and method 'openDecoration'");
    target.btnOpenDecoration = Utils.castView(view, R.id.btn_open_decoration, "field 'btnOpenDecoration'", Button.class);
    btnOpenDecorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDecoration();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_occupancy, "field 'btnOccupancy' and method 'occupancy'");
    target.btnOccupancy = Utils.castView(view, R.id.btn_occupancy, "field 'btnOccupancy'", Button.class);
    btnOccupancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.occupancy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unOccupancy, "field 'btnUnOccupancy' and method 'unOccupancy'");
    target.btnUnOccupancy = Utils.castView(view, R.id.btn_unOccupancy, "field 'btnUnOccupancy'", Button.class);
    btnUnOccupancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unOccupancy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_decoration, "field 'btnCancelDecoration' and method 'cancelDecoration'");
    target.btnCancelDecoration = Utils.castView(view, R.id.btn_cancel_decoration, "field 'btnCancelDecoration'", Button.class);
    btnCancelDecorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDecoration();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work. A second call
    // therefore finds null and throws IllegalStateException instead of clearing again.
    DecentralizedIssueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnIssue = null;
    target.btnOff = null;
    target.llUnOccupancy = null;
    target.btnOpenDecoration = null;
    target.btnOccupancy = null;
    target.btnUnOccupancy = null;
    target.btnCancelDecoration = null;

    // Each button view is released only after its listener is removed, so the fragment's handlers
    // are no longer reachable from those views.
    btnIssueView.setOnClickListener(null);
    btnIssueView = null;
    btnOffView.setOnClickListener(null);
    btnOffView = null;
    btnOpenDecorationView.setOnClickListener(null);
    btnOpenDecorationView = null;
    btnOccupancyView.setOnClickListener(null);
    btnOccupancyView = null;
    btnUnOccupancyView.setOnClickListener(null);
    btnUnOccupancyView = null;
    btnCancelDecorationView.setOnClickListener(null);
    btnCancelDecorationView = null;
  }
}
