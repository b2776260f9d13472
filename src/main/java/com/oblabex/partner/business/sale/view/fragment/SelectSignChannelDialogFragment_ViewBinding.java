/*
 * Sends clicks on the channel dialog's close button and its two channel rows to the fragment's
 * onClick; none of these views is stored on the fragment. unbind clears each listener and nulls
 * target, so a second call throws IllegalStateException.
 */
package com.oblabex.partner.business.sale.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SelectSignChannelDialogFragment_ViewBinding implements Unbinder {
  private SelectSignChannelDialogFragment target;

  private View btnCloseView;
  private View rlSignChannelNormalView;
  private View rlSignChannelMogobaoView;

  public SelectSignChannelDialogFragment_ViewBinding(final SelectSignChannelDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated source view; the quoted text
    // names the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnCloseView = view;
    // Each debounced listener captures target and passes on the clicked view, and onClick switches
    // on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_channel_normal, "method 'onClick'");
    rlSignChannelNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_channel_mogobao, "method 'onClick'");
    rlSignChannelMogobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSignChannelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the fragment that each anonymous listener captured; the view
    // references are then nulled.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    rlSignChannelNormalView.setOnClickListener(null);
    rlSignChannelNormalView = null;
    rlSignChannelMogobaoView.setOnClickListener(null);
    rlSignChannelMogobaoView = null;
  }
}
