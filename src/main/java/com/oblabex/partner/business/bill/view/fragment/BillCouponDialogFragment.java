/*
 * Lets the user enter a discount for a bill, shows the resulting amount to pay and submits it. The
 * bill id, amount, any existing discount and its reason arrive as string arguments from
 * newInstance and are read in onCreateView. onCreateView also installs two text watchers: one
 * validates the discount live and toggles the confirm button, and the other keeps a character
 * counter for the description. A confirm click goes through the bound onClick to validateDiscount
 * and then requestApplyCoupon, whose success closes the host activity and posts a refresh event.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.bill.data.api.BillApi;
import com.oblabex.partner.bill.data.model.ReqBillCoupon;
import com.oblabex.partner.utils.TextSpanUtils;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class BillCouponDialogFragment extends BaseFragment implements View.OnClickListener {

  /**
   * All four values travel as strings. billAmount must parse as a BigDecimal with at most two
   * decimals, because onCreateView parses it unchecked and calls setScale(2) without a rounding
   * mode, which throws otherwise.
   */
  public static final BillCouponDialogFragment newInstance(String billId, String billAmount, String couponValue, String couponReason) {
    BillCouponDialogFragment f = new BillCouponDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("billId", billId);
    bundle.putString("billAmount", billAmount);
    bundle.putString("couponValue", couponValue);
    bundle.putString("couponReason", couponReason);
    f.setArguments(bundle);
    return f;
  }

  @BindView(R.id.et_min_pay_value)
  EditText etMinPayValue;
  @BindView(R.id.tv_error_tip)
  TextView tvErrorTip;
  @BindView(R.id.tv_money_total)
  TextView tvMoneyTotal;
  @BindView(R.id.tv_pay1)
  TextView tvPay1;
  @BindView(R.id.et_description)
  EditText etDescription;
  @BindView(R.id.tv_number)
  TextView tvNumber;
  @BindView(R.id.btn_confirm)
  Button btnConfirm;

  /**
   * Discount already on the bill, zero when none was given. It decides whether the field starts
   * empty or prefilled.
   */
  private BigDecimal couponValue;
  private String billId;
  private BigDecimal billAmount;
  FragmentActivity activity;
  Unbinder unbinder;

  public interface OnCouponAppliedListener {
    void onApplied();
  }

  private OnCouponAppliedListener listener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_bill_coupon, container, false);
    unbinder = ButterKnife.bind(this, v);
    activity = getActivity();
    Bundle bundle = getArguments();
    billId = bundle.getString("billId");
    billAmount = new BigDecimal(bundle.getString("billAmount"));
    String couponValue = bundle.getString("couponValue");
    // A missing or empty value counts as no discount, so the BigDecimal constructor below gets a
    // parseable string.
    if (TextUtils.isEmpty(couponValue)) {
      couponValue = "0";
    }
    this.couponValue = new BigDecimal(couponValue);
    String couponReason = bundle.getString("couponReason");

    // With no existing discount, the confirm button starts disabled and the payable line shows the
    // full bill. This runs before the watcher is attached, so clearing the field triggers nothing.
    if (this.couponValue.floatValue() == 0) {
      etMinPayValue.setText("");
      btnConfirm.setEnabled(false);
      tvPay1.setText("¥" + billAmount.setScale(2).toString());
      tvPay1.setHint("¥" + billAmount.setScale(2).toString());
    }

    //初始化控件
    tvMoneyTotal.setText("原账单金额:  ¥" + billAmount.setScale(2).toString());
    etMinPayValue.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable != null) {
          if (TextUtils.isEmpty(editable.toString())) {
            btnConfirm.setEnabled(false);
            tvPay1.setText("¥" + billAmount.setScale(2).toString());
          } else {
            try {
              BigDecimal discountValue = new BigDecimal(editable.toString());
              // A value passes only if it has at most two decimals and is nonzero, and it must
              // then stay below the bill. Example with a bill of 100.00: 30.5 leaves 69.50 to pay
              // and enables confirm; 100 or 120 shows the less-than-bill tip; 1.234 and 0 show the
              // wrong-amount tip.
              if (discountValue.scale() <= 2
                  && !TextUtils.isEmpty(getDiscountValue().toString())
                  && getDiscountValue().floatValue() != 0) {
                if (billAmount.compareTo(getDiscountValue()) <= 0) {
                  tvErrorTip.setVisibility(View.VISIBLE);
                  tvErrorTip.setText("仅可小于账单金额");
                  btnConfirm.setEnabled(false);
                  tvPay1.setText("¥" + billAmount.setScale(2).toString());
                } else {
                  tvErrorTip.setVisibility(View.GONE);
                  BigDecimal payAmount = billAmount.subtract(discountValue);
                  tvPay1.setText("¥" + payAmount.setScale(2).toString());
                  btnConfirm.setEnabled(true);
                }
              } else {
                tvErrorTip.setVisibility(View.VISIBLE);
                tvErrorTip.setText("输入金额有误");
                btnConfirm.setEnabled(false);
                tvPay1.setText("¥" + billAmount.setScale(2).toString());
              }
            } catch (Exception e) {
              tvErrorTip.setVisibility(View.VISIBLE);
              tvErrorTip.setText("输入金额有误");
              btnConfirm.setEnabled(false);
              tvPay1.setText("¥" + billAmount.setScale(2).toString());
            }
          }
        }
      }
    });
    etDescription.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable != null) {
          if (editable.toString().length() == 0) {
            tvNumber.setText(String.format("%d/100", 0));
            // The counter text always ends in "/100", which is four characters, so the span covers
            // only the count. For 37 characters, "37/100" is colored at positions 0 to 2.
            TextSpanUtils.setForegroundColor(tvNumber, 0, tvNumber.length() - 4, ContextCompat.getColor(getActivity(), R.color.gray));
          } else {
            String text = etDescription.getText().toString();
            tvNumber.setText(String.format("%d/100", text.length()));
            TextSpanUtils.setForegroundColor(tvNumber, 0, tvNumber.length() - 4, Color.parseColor("#303F9F"));
          }
        }
      }
    });

    // Prefilling after the watcher is attached makes it compute the payable amount and enable
    // confirm for an existing discount.
    if (this.couponValue.floatValue() != 0) {
      etMinPayValue.setText(this.couponValue.toString());
      moveCursorToEnd(etMinPayValue);
    }
    // Also set after its watcher is attached, so the counter reflects the existing reason.
    etDescription.setText(couponReason);
    return v;
  }

  /**
   * EditText text is Editable and so Spannable. Placing the selection at its length puts the
   * cursor after the prefilled amount.
   */
  private void moveCursorToEnd(EditText editText) {
    CharSequence ctext = editText.getText();
    if (ctext instanceof Spannable) {
      Spannable spanText = (Spannable) ctext;
      Selection.setSelection(spanText, ctext.length());
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound views. The binding throws if unbind runs a second time.
    unbinder.unbind();
  }

  @OnClick({R.id.btn_confirm})
  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.btn_confirm:
        submit();
        break;
    }
  }

  private void submit() {
    if (validateDiscount()) {
      requestApplyCoupon();
    }
  }

  /**
   * Runs at submit time on the trimmed field text. Empty text asks for a discount; a value not
   * below the bill, or equal to zero, shows the limit message. Both cases refocus the field.
   */
  private boolean validateDiscount() {
    boolean isValid = false;

    if (getDiscountValue() == null) {
      etMinPayValue.requestFocus();
      ToastUtils.showToast("请输入优惠金额");
    } else if (billAmount.compareTo(getDiscountValue()) <= 0
        || TextUtils.isEmpty(getDiscountValue().toString())
        || getDiscountValue().floatValue() == 0) {
      etMinPayValue.requestFocus();
      ToastUtils.showToast(getString(R.string.bill_edit_discount_limit_error));

    } else {
      isValid = true;
    }

    return isValid;
  }

  /**
   * Returns null for empty or whitespace-only text. Other non-numeric text throws
   * NumberFormatException from the constructor.
   */
  private BigDecimal getDiscountValue() {
    String text = etMinPayValue.getText().toString().trim();
    if (TextUtils.isEmpty(text)) {
      return null;
    }
    return new BigDecimal(text);
  }

  private String getRemark() {
    return etDescription.getText().toString().trim();
  }

  private void requestApplyCoupon() {
    ReqBillCoupon req = new ReqBillCoupon();
    req.billId = billId;
    req.discountAmount = getDiscountValue();
    req.remark = getRemark();
    // The response passes through ErrorTransformer and then the scheduler transformer before
    // reaching the observer, which overrides only the success path here.
    ApiClient.getService(BillApi.class).editBillCoupon(req)
        .map(new ErrorTransformer())
        .compose(new SchedulerTransformer())
        .subscribe(new RespBodyObserver<RespBody<Object>>(activity) {
          @Override
          public void onSuccess(RespBody<Object> resp) {
            // Shows the server message, closes the host activity, posts a RefreshEvent, and then
            // calls the listener if one is set.
            ToastUtils.showToast(resp.result.resultMsg);
            activity.finish();
            EventBus.getDefault().post(new RefreshEvent(true));
            if (listener != null) {
              listener.onApplied();
            }
          }
        });
  }
}
