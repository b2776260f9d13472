/*
 * Connects RoomsShareActivity's fields to the views in its layout by id and loads one string
 * resource. Both section headers get click handlers that call onSectionAll and onSectionFilter.
 * unbind sets each view field to null and removes both handlers, and a second call fails.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RoomsShareActivity_ViewBinding implements Unbinder {
  private RoomsShareActivity activity;

  private View sectionAllView;
  private View sectionFilterView;

  public RoomsShareActivity_ViewBinding(final RoomsShareActivity target, View source) {
    this.activity = target;

    // Each required lookup throws if the view is missing or is the wrong type, and the message
    // names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSectionAll = Utils.findRequiredViewAsType(source, R.id.tv_section_all, "field 'tvSectionAll'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rv_section_all, "field 'rvSectionAll' and method 'onSectionAll'");
    target.rvSectionAll = Utils.castView(view, R.id.rv_section_all, "field 'rvSectionAll'", RelativeLayout.class);
    // Keeps the view so that unbind can remove its click listener.
    sectionAllView = view;
    // The debouncing listener ignores rapid repeated clicks, so one tap opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSectionAll();
      }
    });
    target.tvSectionFilter = Utils.findRequiredViewAsType(source, R.id.tv_section_filter, "field 'tvSectionFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_section_filter, "field 'rvSectionFilter' and method 'onSectionFilter'");
    target.rvSectionFilter = Utils.castView(view, R.id.rv_section_filter, "field 'rvSectionFilter'", RelativeLayout.class);
    sectionFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSectionFilter();
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // The string is read through the source view's context.
    target.fCodeRegister = source.getContext().getResources().getString(R.string.fcode_empty_room_register);
  }

  @Override
  public void unbind() {
    RoomsShareActivity target = this.activity;
    // A second unbind throws, because the first one clears activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbar = null;
    target.tvSectionAll = null;
    target.rvSectionAll = null;
    target.tvSectionFilter = null;
    target.rvSectionFilter = null;
    target.rvCategory = null;
    target.rvItems = null;
    target.mGrayLayout = null;
    target.rlBottom = null;
    target.btnConfirm = null;

    // The listeners hold the activity, so they are removed to release it.
    sectionAllView.setOnClickListener(null);
    sectionAllView = null;
    sectionFilterView.setOnClickListener(null);
    sectionFilterView = null;
  }
}
