/*
 * Binds the RecordHouseActivity toolbar from the given view and nulls it on unbind, which throws
 * if the bindings were already cleared.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RecordHouseActivity_ViewBinding implements Unbinder {
  private RecordHouseActivity target;

  public RecordHouseActivity_ViewBinding(RecordHouseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RecordHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
