/*
 * Fills the cancel-result activity's view fields and title string from its root view, and clears
 * the view references again on unbind.
 */
package com.oblabex.partner.business.book.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CancelBookOrderResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as already cleared.
   */
  private CancelBookOrderResultActivity target;

  @UiThread
  public CancelBookOrderResultActivity_ViewBinding(CancelBookOrderResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.title_activity_cancel_book_result);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelBookOrderResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the title string stays on the activity.
    target.toolbar = null;
    target.tvSuccess = null;
    target.tvMsg = null;
  }
}
