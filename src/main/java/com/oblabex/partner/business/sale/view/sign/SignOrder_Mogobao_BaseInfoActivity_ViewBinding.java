/*
 * Binds SignOrder_Mogobao_BaseInfoActivity to its layout. Fifteen activity fields are filled from
 * views looked up by id in source. Six views (sex, start date, term, more, confirm and preview)
 * get debounced click listeners that all forward to the activity's single onClick. unbind reverses
 * this by clearing every field and detaching each listener, and may run only once.
 */
package com.oblabex.partner.business.sale.view.sign;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.lease.base.widget.TextInputItemAddForm;

public class SignOrder_Mogobao_BaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so a second unbind throws instead of touching cleared views.
   */
  private SignOrder_Mogobao_BaseInfoActivity target;

  /**
   * Held only for detaching listeners in unbind; the preview button has no activity field, so
   * previewView is its sole reference here.
   */
  private View sexView;
  private View startDateView;
  private View termView;
  private View moreView;
  private View confirmView;
  private View previewView;

  public SignOrder_Mogobao_BaseInfoActivity_ViewBinding(
      final SignOrder_Mogobao_BaseInfoActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view; each value is copied into its own field before
    // the next lookup overwrites it.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredViewAsType both locates and casts, so a missing or wrongly typed view fails
    // binding at this point.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tvLeaseAddress = Utils.findRequiredViewAsType(source, R.id.tv_lease_address, "field 'tvLeaseAddress'", TextView.class);
    target.tifLeaserName = Utils.findRequiredViewAsType(source, R.id.tif_leaser_name, "field 'tifLeaserName'", TextInputForm.class);
    // Clickable fields take two steps, findRequiredView then castView, because the same view also
    // needs a listener; the description mentions both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.tsf_leaser_sex, "field 'tsfLeaserSex' and method 'onClick'");
    target.tsfLeaserSex = Utils.castView(view, R.id.tsf_leaser_sex, "field 'tsfLeaserSex'", TextSpinnerForm.class);
    sexView = view;
    // All six listeners share the activity's onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tifLeaserTel = Utils.findRequiredViewAsType(source, R.id.tif_leaser_tel, "field 'tifLeaserTel'", TextInputForm.class);
    view = Utils.findRequiredView(source, R.id.tsf_lease_start_date, "field 'tsfLeaseStartDate' and method 'onClick'");
    target.tsfLeaseStartDate = Utils.castView(view, R.id.tsf_lease_start_date, "field 'tsfLeaseStartDate'", TextSpinnerForm.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsf_lease_term, "field 'tsfLeaseTerm' and method 'onClick'");
    target.tsfLeaseTerm = Utils.castView(view, R.id.tsf_lease_term, "field 'tsfLeaseTerm'", TextSpinnerForm.class);
    termView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tifPayType = Utils.findRequiredViewAsType(source, R.id.tif_pay_type, "field 'tifPayType'", TextInputForm.class);
    target.tifRentMoney = Utils.findRequiredViewAsType(source, R.id.tif_rent_money, "field 'tifRentMoney'", TextInputForm.class);
    target.tifDepositMoney = Utils.findRequiredViewAsType(source, R.id.tif_deposit_money, "field 'tifDepositMoney'", TextInputForm.class);
    target.tifRentCollectDate = Utils.findRequiredViewAsType(source, R.id.tif_rent_collect_date, "field 'tifRentCollectDate'", TextInputForm.class);
    target.tiiafFee = Utils.findRequiredViewAsType(source, R.id.tiiaf_fee, "field 'tiiafFee'", TextInputItemAddForm.class);
    view = Utils.findRequiredView(source, R.id.tsf_more, "field 'tsfMore' and method 'onClick'");
    target.tsfMore = Utils.castView(view, R.id.tsf_more, "field 'tsfMore'", TextSpinnerForm.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnConfirm is both stored on the activity and clickable, unlike btn_preview below.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Preview is bound for clicks only, so no activity field is written.
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignOrder_Mogobao_BaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer holds the views once bindings are
    // cleared.
    target.toolbar = null;
    target.svContent = null;
    target.tvLeaseAddress = null;
    target.tifLeaserName = null;
    target.tsfLeaserSex = null;
    target.tifLeaserTel = null;
    target.tsfLeaseStartDate = null;
    target.tsfLeaseTerm = null;
    target.tifPayType = null;
    target.tifRentMoney = null;
    target.tifDepositMoney = null;
    target.tifRentCollectDate = null;
    target.tiiafFee = null;
    target.tsfMore = null;
    target.btnConfirm = null;

    // Listeners are removed before the view references are dropped, since the view is needed to
    // detach them.
    sexView.setOnClickListener(null);
    sexView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    termView.setOnClickListener(null);
    termView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
