/*
 * Fills a LoadingViewHolder's img field with a LoadingView and its txt field with a TextView, both
 * found by id in the row view, and nulls them on unbind.
 */
package com.oblabex.partner.base.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;
import com.oblabex.partner.base.widget.LoadingView;

public class BaseRecyclerAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private BaseRecyclerAdapter.LoadingViewHolder target;

  public BaseRecyclerAdapter$LoadingViewHolder_ViewBinding(BaseRecyclerAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // Unlike the empty and error rows, img is looked up as a LoadingView, so the loading layout's
    // img id must hold that widget.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", LoadingView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txt = null;
  }
}
