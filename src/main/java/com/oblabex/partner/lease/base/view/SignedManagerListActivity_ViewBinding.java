/*
 * Wires SignedManagerListActivity to its layout. The constructor finds the toolbar and recycler
 * view by id inside source and sends clicks on the search bar to the activity's onClick. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.oblabex.partner.lease.base.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.lease.base.R;

public class SignedManagerListActivity_ViewBinding implements Unbinder {
  private SignedManagerListActivity target;

  private View viewSearch;

  public SignedManagerListActivity_ViewBinding(final SignedManagerListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has the wrong type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewSearch = view;
    // DebouncingOnClickListener ignores a quick repeat click, so one tap does not open the search
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignedManagerListActivity target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;

    // The listener is removed so the search view no longer holds a reference to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
