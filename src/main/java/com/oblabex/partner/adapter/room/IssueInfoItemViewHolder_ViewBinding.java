/*
 * Assigns the item holder's content layout and room name from the row view, and releases both on
 * unbind.
 */
package com.oblabex.partner.adapter.room;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.house.ui.CheckableLinearLayout;

public class IssueInfoItemViewHolder_ViewBinding implements Unbinder {
  private IssueInfoItemViewHolder target;

  public IssueInfoItemViewHolder_ViewBinding(IssueInfoItemViewHolder target, View source) {
    this.target = target;

    // The type check makes binding fail if tv_content is not a CheckableLinearLayout.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", CheckableLinearLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueInfoItemViewHolder target = this.target;
    // Unbinding is allowed once; a later call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvRoomName = null;
  }
}
