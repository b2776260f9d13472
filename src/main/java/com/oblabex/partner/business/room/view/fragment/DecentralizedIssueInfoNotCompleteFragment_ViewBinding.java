/*
 * Binds the fragment's single RecyclerView field to the view with id recycler_view inside the
 * source view. unbind clears that field, and a second call to unbind throws because the target is
 * already null.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DecentralizedIssueInfoNotCompleteFragment_ViewBinding implements Unbinder {
  private DecentralizedIssueInfoNotCompleteFragment target;

  public DecentralizedIssueInfoNotCompleteFragment_ViewBinding(DecentralizedIssueInfoNotCompleteFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecentralizedIssueInfoNotCompleteFragment target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
