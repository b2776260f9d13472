/*
 * Connects the views of HouseImagesV2Activity's layout to the activity's annotated fields and
 * releases them again, in the ButterKnife Unbinder pattern. Construction resolves each id under
 * the source view and fails if a required view is missing or of the wrong type. It also routes
 * taps on the tips button to clickHelpCenter. unbind clears those fields and the listener, and
 * works only once per binding.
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

public class HouseImagesV2Activity_ViewBinding implements Unbinder {
  private HouseImagesV2Activity target;

  /**
   * Holds the tips button so that its listener can be removed in unbind even after the fields on
   * the target have been cleared.
   */
  private View btnTipsView;

  public HouseImagesV2Activity_ViewBinding(final HouseImagesV2Activity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImages = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'ivImages'", ImageSectionItemsView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    // The button is fetched as a plain View first because the same view both fills btnTips and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_tips, "field 'btnTips' and method 'clickHelpCenter'");
    target.btnTips = Utils.castView(view, R.id.btn_tips, "field 'btnTips'", Button.class);
    btnTipsView = view;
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
    HouseImagesV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns any repeated call into the IllegalStateException above.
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

    // Removing the listener releases the reference to the activity held by the anonymous class.
    btnTipsView.setOnClickListener(null);
    btnTipsView = null;
  }
}
