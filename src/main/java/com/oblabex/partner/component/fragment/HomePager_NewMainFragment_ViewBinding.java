/*
 * Looks up views of HomePager_NewMainFragment by id and assigns them to its fields using
 * ButterKnife. Clicks on three views (the retry button, the message row and the title) all go to
 * the fragment's single onClick through debouncing listeners. unbind nulls those fields, detaches
 * the listeners and may run only once per binding.
 */
package com.oblabex.partner.component.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.DrawableLeftCenterTextView;

public class HomePager_NewMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private HomePager_NewMainFragment target;

  /**
   * These raw view references are kept only so unbind can remove their click listeners.
   */
  private View btnRetryView;

  private View rlMessageView;

  private View titleView;

  public HomePager_NewMainFragment_ViewBinding(final HomePager_NewMainFragment target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing; the quoted text names the field in that error.
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btn_list, "field 'btnList'", DrawableLeftCenterTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.layout_retry_view, "field 'retryView'", RelativeLayout.class);
    // The raw view is looked up first so it can both be cast for the field and receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // Debouncing drops rapid repeat clicks, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, which must tell the views apart by the view
        // passed in.
        target.onClick(v);
      }
    });
    target.noFunctionView = Utils.findRequiredViewAsType(source, R.id.layout_no_function_view, "field 'noFunctionView'", RelativeLayout.class);
    target.ivMessageNew = Utils.findRequiredViewAsType(source, R.id.iv_message_new, "field 'ivMessageNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRetryTips = Utils.findRequiredViewAsType(source, R.id.tv_retry_tips, "field 'tvRetryTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomePager_NewMainFragment target = this.target;
    // A second call fails here instead of hitting the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once its view is gone.
    target.btnList = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.contentView = null;
    target.retryView = null;
    target.btnRetry = null;
    target.noFunctionView = null;
    target.ivMessageNew = null;
    target.rlMessage = null;
    target.tvRetryTips = null;
    target.title = null;

    // Listeners are cleared because each anonymous listener captures the fragment and would
    // otherwise keep it reachable from the views.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
