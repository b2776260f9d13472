/*
 * Binds RoomFSDetailActivity's toolbar field to the R.id.toolbar view, failing if that view is
 * absent, and clears it on unbind; a second unbind throws IllegalStateException because the target
 * is already null.
 */
package com.oblabex.partner.component.activity.room;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RoomFSDetailActivity_ViewBinding implements Unbinder {
  private RoomFSDetailActivity target;

  public RoomFSDetailActivity_ViewBinding(RoomFSDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RoomFSDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
