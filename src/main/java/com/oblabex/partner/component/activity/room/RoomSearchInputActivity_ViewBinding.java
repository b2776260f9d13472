/*
 * Links the six annotated view fields of RoomSearchInputActivity (search box, toolbar, suggestion
 * list, complete button, empty layout and its tip text) to views looked up by id under the given
 * root view, and nulls each of them on unbind.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RoomSearchInputActivity_ViewBinding implements Unbinder {
  private RoomSearchInputActivity target;

  public RoomSearchInputActivity_ViewBinding(RoomSearchInputActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // lacking any one of these views fails at bind time and names the field.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sg = Utils.findRequiredViewAsType(source, R.id.sg, "field 'sg'", RecyclerView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomSearchInputActivity target = this.target;
    // Calling unbind twice throws, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.toolbar = null;
    target.sg = null;
    target.tvComplete = null;
    target.layoutEmpty = null;
    target.tvEmptyTips = null;
  }
}
