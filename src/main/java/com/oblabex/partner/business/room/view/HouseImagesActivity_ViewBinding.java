/*
 * Wires the views of HouseImagesActivity's layout into that activity's fields and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each required id
 * under the given root view, casts it to the field's type and hooks the tips button to the
 * activity's clickHelpCenter. unbind reverses all of this and may be called only once.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.ImageSectionItemsView;

public class HouseImagesActivity_ViewBinding implements Unbinder {
  private HouseImagesActivity target;

  /**
   * Kept apart from the target's field so that unbind can still detach the click listener after
   * the target reference has been dropped.
   */
  private View btnTipsView;

  public HouseImagesActivity_ViewBinding(final HouseImagesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImages = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'ivImages'", ImageSectionItemsView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    // The description names both the field and the handler, so a failed lookup for this id points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.btn_tips, "field 'btnTips' and method 'clickHelpCenter'");
    target.btnTips = Utils.castView(view, R.id.btn_tips, "field 'btnTips'", Button.class);
    btnTipsView = view;
    // DebouncingOnClickListener filters out taps that follow too closely on an earlier one, so the
    // help page is not opened several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelpCenter();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.tvRealTip = Utils.findRequiredViewAsType(source, R.id.tv_real_tip, "field 'tvRealTip'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseImagesActivity target = this.target;
    // Clearing this.target before the fields are touched makes a second unbind fail here with
    // IllegalStateException instead of running again on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivImages = null;
    target.btnSave = null;
    target.tvTag = null;
    target.llTips = null;
    target.btnTips = null;
    target.llBottom = null;
    target.rlTips = null;
    target.tvRealTip = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    btnTipsView.setOnClickListener(null);
    btnTipsView = null;
  }
}
