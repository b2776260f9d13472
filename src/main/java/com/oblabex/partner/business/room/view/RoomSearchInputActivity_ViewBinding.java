/*
 * Fills the six view fields of RoomSearchInputActivity by looking up each id in the given root
 * view and casting the result to the field's declared type. If a view is missing or has the wrong
 * type, the lookup fails with an exception naming that field. unbind nulls those fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RoomSearchInputActivity_ViewBinding implements Unbinder {
  private RoomSearchInputActivity target;

  public RoomSearchInputActivity_ViewBinding(RoomSearchInputActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description text here is 'sg', the resource id, rather than the field name
    // suggestionList, so a failed lookup reports that text.
    target.suggestionList = Utils.findRequiredViewAsType(source, R.id.sg, "field 'sg'", RecyclerView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomSearchInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.toolbar = null;
    target.suggestionList = null;
    target.tvComplete = null;
    target.layoutEmpty = null;
    target.tvEmptyTips = null;
  }
}
