/*
 * Binds the SDMTypeFilterView's grid container field and routes debounced clicks on the bottom
 * view to onHideView. unbind clears the field and the listener, and throws IllegalStateException
 * if it is called twice.
 */
package com.oblabex.partner.sdm.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;

public class SDMTypeFilterView_ViewBinding implements Unbinder {
  private SDMTypeFilterView target;

  private View bottomView;

  public SDMTypeFilterView_ViewBinding(final SDMTypeFilterView target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout has no frgTypeFilter view or that view is not a LinearLayout.
    target.frgTypeFilter = Utils.findRequiredViewAsType(source, R.id.frgTypeFilter, "field 'frgTypeFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottomView, "method 'onHideView'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideView();
      }
    });
  }

  @Override
  public void unbind() {
    SDMTypeFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frgTypeFilter = null;

    // Removing the listener drops the anonymous class's reference to the target.
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
