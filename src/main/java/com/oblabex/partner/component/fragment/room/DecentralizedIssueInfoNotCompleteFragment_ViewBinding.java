/*
 * Binds the recycler view of DecentralizedIssueInfoNotCompleteFragment by id and clears it in
 * unbind. unbind throws if the binding has already been released.
 */
package com.oblabex.partner.component.fragment.room;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DecentralizedIssueInfoNotCompleteFragment_ViewBinding implements Unbinder {
  private DecentralizedIssueInfoNotCompleteFragment target;

  @UiThread
  public DecentralizedIssueInfoNotCompleteFragment_ViewBinding(
      DecentralizedIssueInfoNotCompleteFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view, so the fragment's layout must contain that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecentralizedIssueInfoNotCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
