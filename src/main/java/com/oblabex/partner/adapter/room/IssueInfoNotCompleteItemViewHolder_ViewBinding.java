/*
 * Fills the not-complete holder's root layout and room name from the row view, and nulls them on
 * unbind.
 */
package com.oblabex.partner.adapter.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class IssueInfoNotCompleteItemViewHolder_ViewBinding implements Unbinder {
  private IssueInfoNotCompleteItemViewHolder target;

  public IssueInfoNotCompleteItemViewHolder_ViewBinding(IssueInfoNotCompleteItemViewHolder target,
      View source) {
    this.target = target;

    // A missing layout_root, or one that is not a LinearLayout, stops binding with an exception.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueInfoNotCompleteItemViewHolder target = this.target;
    // The first unbind clears target, so a repeated call throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.tvRoomName = null;
  }
}
