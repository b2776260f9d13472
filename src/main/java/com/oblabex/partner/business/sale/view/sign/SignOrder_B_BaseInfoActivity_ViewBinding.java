/*
 * Wires SignOrder_B_BaseInfoActivity to its view tree. It assigns the toolbar, the content list
 * and three buttons to the activity's fields, and sends clicks on preview, next and help to the
 * activity's onClick. It also copies two string resources into fields. unbind reverses the view
 * and listener work once, throwing on a second call, and leaves the two string fields as they are.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SignOrder_B_BaseInfoActivity_ViewBinding implements Unbinder {
  private SignOrder_B_BaseInfoActivity target;

  /**
   * Each kept button view exists so unbind can detach its click listener.
   */
  private View viewBtnPreview;

  private View viewBtnNext;

  private View viewBtnHelp;

  public SignOrder_B_BaseInfoActivity_ViewBinding(final SignOrder_B_BaseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onClick'");
    target.btnPreview = Utils.castView(view, R.id.btn_preview, "field 'btnPreview'", Button.class);
    viewBtnPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
    // btnHelp is stored as a plain View, so no cast is applied.
    target.btnHelp = view;
    viewBtnHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The resources come from the source view's context, so the strings follow that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    // These are plain strings rather than views, so unbind does not clear them and they stay
    // usable afterwards.
    target.strErrorIdentityId = res.getString(R.string.et_error_identityId);
    target.strDepositMoneyTips = res.getString(R.string.sign_order_deposit_money_tips);
  }

  @Override
  public void unbind() {
    SignOrder_B_BaseInfoActivity target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvContent = null;
    target.btnPreview = null;
    target.btnNext = null;
    target.btnHelp = null;

    viewBtnPreview.setOnClickListener(null);
    viewBtnPreview = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnHelp.setOnClickListener(null);
    viewBtnHelp = null;
  }
}
