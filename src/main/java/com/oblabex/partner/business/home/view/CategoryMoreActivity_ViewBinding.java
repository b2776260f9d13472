/*
 * Binds the RecyclerView field of CategoryMoreActivity to the layout's rv view, and clears that
 * field on unbind.
 */
package com.oblabex.partner.business.home.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CategoryMoreActivity_ViewBinding implements Unbinder {
  private CategoryMoreActivity target;

  public CategoryMoreActivity_ViewBinding(CategoryMoreActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with the id rv, or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryMoreActivity target = this.target;
    // A second unbind throws, since the first one cleared target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
