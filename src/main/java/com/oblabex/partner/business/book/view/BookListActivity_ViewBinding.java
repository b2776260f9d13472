/*
 * Wires BookListActivity's toolbar, filterDownView and title string from the inflated layout and
 * resources, and unbind clears the two view fields.
 */
package com.oblabex.partner.business.book.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.oblabex.partner.R;

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  /**
   * findRequiredViewAsType fails if a view id is missing from the layout or has the wrong type, so
   * both views are guaranteed non-null after construction.
   */
  public BookListActivity_ViewBinding(BookListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.filterDownView = Utils.findRequiredViewAsType(source, R.id.filterDownView, "field 'filterDownView'", FilterDownView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.booklist = res.getString(R.string.title_activity_booklist);
  }

  @Override
  public void unbind() {
    BookListActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.filterDownView = null;
  }
}
