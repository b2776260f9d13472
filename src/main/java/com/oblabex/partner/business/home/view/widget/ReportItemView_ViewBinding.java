/*
 * Binds a ReportItemView to its layout for ButterKnife. The constructor finds the icon, the name
 * text and two item views in source, stores them on the target, and sends clicks on both items to
 * the target's OnItemViewClicked. The same two views also fill the target's items array. unbind
 * may run only once after construction; it clears the target's fields and detaches both listeners.
 */
package com.oblabex.partner.business.home.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ReportItemView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private com.oblabex.partner.business.home.view.widget.ReportItemView target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View item1View;

  private View item2View;

  public ReportItemView_ViewBinding(final com.oblabex.partner.business.home.view.widget.ReportItemView target, View source) {
    this.target = target;

    View view;
    target.ivGroupIcon = Utils.findRequiredViewAsType(source, R.id.ivGroupIcon, "field 'ivGroupIcon'", AppCompatImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item1, "method 'OnItemViewClicked'");
    item1View = view;
    // The debouncing listener drops rapid repeat clicks, and the cast fails if the clicked view is
    // not a HomeGroupItemView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemViewClicked(Utils.castParam(p0, "doClick", 0, "OnItemViewClicked", 0, HomeGroupItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "method 'OnItemViewClicked'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemViewClicked(Utils.castParam(p0, "doClick", 0, "OnItemViewClicked", 0, HomeGroupItemView.class));
      }
    });
    // The array holds item1 then item2. Both lookups are required, so the null filter keeps both
    // entries.
    target.items = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.item1, "field 'items'", HomeGroupItemView.class), Utils.findRequiredViewAsType(source, R.id.item2, "field 'items'", HomeGroupItemView.class));
  }

  @Override
  public void unbind() {
    com.oblabex.partner.business.home.view.widget.ReportItemView target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupIcon = null;
    target.tvGroupName = null;
    target.items = null;

    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
  }
}
