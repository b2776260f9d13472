/*
 * Connects the room activity's fields to views in its layout and sends clicks on the search box
 * and the next-step button to its onClick. The constructor has to run once the layout is in place,
 * because each required lookup fails when its id is absent. unbind reverses the work and may run
 * only once.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DecentralizedSelectRecordedResidentialActivity_ViewBinding implements Unbinder {
  private DecentralizedSelectRecordedResidentialActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View viewEtSearch;

  private View viewBtnNextStep;

  public DecentralizedSelectRecordedResidentialActivity_ViewBinding(
      final DecentralizedSelectRecordedResidentialActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    // The search box and the next-step button share target.onClick, so the activity tells them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_inputed_residential, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DecentralizedSelectRecordedResidentialActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.btnNextStep = null;

    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
  }
}
