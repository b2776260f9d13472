/*
 * Connects the sign-channel dialog fragment to its layout by giving the close view and the two
 * channel views listeners. Each listener forwards to the fragment's onClick, which branches on the
 * view id. No fragment fields are set here; the three views are held only so unbind can remove
 * their listeners. A second unbind throws because target is cleared on the first.
 */
package com.oblabex.partner.component.dialog.sales;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SelectSignChannelDialogFragment_ViewBinding implements Unbinder {
  private SelectSignChannelDialogFragment target;

  private View viewBtnClose;

  private View viewSignChannelNormal;

  private View viewSignChannelMogobao;

  public SelectSignChannelDialogFragment_ViewBinding(
      final SelectSignChannelDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id, so the layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_channel_normal, "method 'onClick'");
    viewSignChannelNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_channel_mogobao, "method 'onClick'");
    viewSignChannelMogobao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSignChannelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners removes their captured reference to the fragment.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewSignChannelNormal.setOnClickListener(null);
    viewSignChannelNormal = null;
    viewSignChannelMogobao.setOnClickListener(null);
    viewSignChannelMogobao = null;
  }
}
