/*
 * Binds RoomFilterActivity's views by id, failing when any required view is missing, and sends
 * clicks on the reset and confirm buttons to its onClick. unbind clears every bound field and both
 * button listeners, and throws IllegalStateException if it is called again.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.Toolbar;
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
  private RoomFilterActivity target;

  /**
   * Both buttons are kept so that unbind can remove their click listeners.
   */
  private View viewReset;

  private View viewConfirm;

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
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    viewReset = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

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

    // The listeners are removed before the references are dropped, so the buttons no longer call
    // into the unbound activity.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
