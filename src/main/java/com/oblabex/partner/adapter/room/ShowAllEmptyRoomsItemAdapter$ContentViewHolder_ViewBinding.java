/*
 * Connects each view field of ShowAllEmptyRoomsItemAdapter.ContentViewHolder to its child view in
 * an inflated item layout, and disconnects them again. The constructor finds each of the eleven
 * ids under source and casts the view to the field's type. btnRegister and share are bound as
 * TextView, so those ids must be TextViews or subclasses of it. A missing id or wrong type makes
 * Utils.findRequiredViewAsType throw. unbind clears the holder reference and every field, and it
 * can succeed only once.
 */
package com.oblabex.partner.adapter.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ShowAllEmptyRoomsItemAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. It is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private ShowAllEmptyRoomsItemAdapter.ContentViewHolder target;

  public ShowAllEmptyRoomsItemAdapter$ContentViewHolder_ViewBinding(
      ShowAllEmptyRoomsItemAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the view is absent or has
    // the wrong type.
    target.llFloor = Utils.findRequiredViewAsType(source, R.id.ll_floor, "field 'llFloor'", LinearLayout.class);
    target.roomDetails = Utils.findRequiredViewAsType(source, R.id.layout_room_details, "field 'roomDetails'", LinearLayout.class);
    target.floorText = Utils.findRequiredViewAsType(source, R.id.floor_text, "field 'floorText'", TextView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tvRoomInfo, "field 'tvRoomInfo'", TextView.class);
    target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tvPriceInfo, "field 'tvPriceInfo'", TextView.class);
    target.tvPrincipalInfo = Utils.findRequiredViewAsType(source, R.id.tvPrincipalInfo, "field 'tvPrincipalInfo'", TextView.class);
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.ivRoom, "field 'ivRoom'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowAllEmptyRoomsItemAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the guard above rejects any later call.
    this.target = null;

    target.llFloor = null;
    target.roomDetails = null;
    target.floorText = null;
    target.tvRoomTitle = null;
    target.tvRoomInfo = null;
    target.tvPriceInfo = null;
    target.tvPrincipalInfo = null;
    target.ivRoom = null;
    target.ivMore = null;
    target.btnRegister = null;
    target.share = null;
  }
}
