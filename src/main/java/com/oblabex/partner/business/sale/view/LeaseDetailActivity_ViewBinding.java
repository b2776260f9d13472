/*
 * ButterKnife binding for the lease detail screen: it sets the toolbar and help button fields,
 * sends help button taps to clickbusinessGuide through a debouncing listener, and loads the
 * fcode_lease_send_msg string resource into fCodeLeaseSendMsg.
 */
package com.oblabex.partner.business.sale.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class LeaseDetailActivity_ViewBinding implements Unbinder {
  private LeaseDetailActivity target;

  private View btnHelpView;

  public LeaseDetailActivity_ViewBinding(final LeaseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'clickbusinessGuide'");
    target.btnHelp = view;
    // The same view is also held here so unbind can detach the listener after the activity field
    // is nulled.
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbusinessGuide();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // This string field is not reset in unbind; only the view references are cleared.
    target.fCodeLeaseSendMsg = res.getString(R.string.fcode_lease_send_msg);
  }

  @Override
  public void unbind() {
    LeaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnHelp = null;

    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
  }
}
