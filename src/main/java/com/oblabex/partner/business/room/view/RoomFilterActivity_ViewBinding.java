/*
 * Connects the filter activity's fields to views in a source layout and routes the reset and
 * confirm buttons to its onClick. The constructor fills every bound field, and unbind reverses
 * that. The two button views are kept so their listeners can be detached later.
 */
package com.oblabex.partner.business.room.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;

public class RoomFilterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, and a null value marks the bindings as already
   * cleared.
   */
  private RoomFilterActivity target;

  private View viewBtnReset;

  private View viewBtnConfirm;

  /**
   * Each required lookup fails with an exception when the id is missing from the layout or has the
   * wrong type, so a layout without one of these views cannot be bound.
   */
  public RoomFilterActivity_ViewBinding(final RoomFilterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
    target.ipfRoomType = Utils.findRequiredViewAsType(source, R.id.ipf_room_type, "field 'ipfRoomType'", ItemsPickerForm.class);
    target.llPublishStatus = Utils.findRequiredViewAsType(source, R.id.ll_publish_status, "field 'llPublishStatus'", LinearLayout.class);
    target.ipfPublishStatus = Utils.findRequiredViewAsType(source, R.id.ipf_publish_status, "field 'ipfPublishStatus'", ItemsPickerForm.class);
    target.llRoomType = Utils.findRequiredViewAsType(source, R.id.ll_room_type, "field 'llRoomType'", LinearLayout.class);
    target.tvCommunityTag = Utils.findRequiredViewAsType(source, R.id.tv_community_tag, "field 'tvCommunityTag'", TextView.class);
    target.ipfCommunity = Utils.findRequiredViewAsType(source, R.id.ipf_community, "field 'ipfCommunity'", ItemsPickerForm.class);
    target.ipfPicFlag = Utils.findRequiredViewAsType(source, R.id.ipf_pic_flag, "field 'ipfPicFlag'", ItemsPickerForm.class);
    // Both buttons share target.onClick, which tells them apart by view id. The debouncing
    // listener drops rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Can run only once, and a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    RoomFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvHouse = null;
    target.etHouse = null;
    target.ipfRoomType = null;
    target.llPublishStatus = null;
    target.ipfPublishStatus = null;
    target.llRoomType = null;
    target.tvCommunityTag = null;
    target.ipfCommunity = null;
    target.ipfPicFlag = null;

    // Removing the click listeners stops the button views from referring back to the activity
    // after unbinding.
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
