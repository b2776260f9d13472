/*
 * Screen for splitting a bill's payment by a minimum first-payment amount, acting as the view side
 * of a BillAmountPresenter. setPresenter must run before onCreateView, which starts the presenter
 * and wires up the input. Every edit of the amount field is parsed and passed to the presenter,
 * which answers through the show methods to set hints, amounts, the error tip and whether confirm
 * is enabled. Confirm sends the trimmed text to submitAmount, and onSuccess closes the host
 * activity and posts a refresh event.
 */
package com.oblabex.partner.business.bill.view.fragment;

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

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.bill.contract2.BillAmountPresenter;
import com.oblabex.partner.bill.contract2.BillAmountView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class BillSplitDialogFragment extends BaseFragment implements View.OnClickListener, BillAmountView {

    @BindView(R.id.et_min_pay_value)
    EditText mEtMinPayValue;
    @BindView(R.id.tv_money_total)
    TextView mTvMoneyTotal;
    @BindView(R.id.tv_pay1)
    TextView mTvPay1;
    @BindView(R.id.tv_pay2)
    TextView mTvPay2;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_error_tip)
    TextView mTvErrorTip;
    Unbinder unbinder;

    /**
     * Must be set through setPresenter before the view is created, because onCreateView calls it
     * without a null check.
     */
    public BillAmountPresenter presenter;

    private SplitSavedCallback saveCallback;
    FragmentActivity activity;

    public static final BillSplitDialogFragment newInstance(String billId,String billAmount, String minPayAmount) {
        BillSplitDialogFragment fragment = new BillSplitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        bundle.putString("billAmount", billAmount);
        bundle.putString("minPayAmount", minPayAmount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();

        View view = inflater.inflate(R.layout.fragment_bill_split, container, false);
        ButterKnife.bind(view);
        unbinder = ButterKnife.bind(this, view);
        presenter.start();
        bindInput();
        return view;
    }

    @Override
    public void setPresenter(BillAmountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAmountHints(String pay1, String pay2, String total) {
        mTvPay1.setHint(pay1);
        // Confirm stays disabled until showResult enables it.
        btnConfirm.setEnabled(false);
        mTvPay2.setHint(pay2);
        mTvMoneyTotal.setText(total);
    }

    @Override
    public void showPaidAmount(String minPay, String pay1, String pay2, String total) {
        mEtMinPayValue.setText(minPay);
        // Keeps the caret after the inserted amount, so further typing continues at its end.
        moveCursorToEnd(mEtMinPayValue);
        mTvPay1.setText(pay1);
        mTvPay2.setText(pay2);
        mTvMoneyTotal.setText(total);
    }

    @Override
    public void showResult(boolean canSubmit, String amountError, String pay1, String pay2) {
        // The error tip shows only while confirm is disabled.
        btnConfirm.setEnabled(canSubmit);
        mTvErrorTip.setVisibility(canSubmit ? View.GONE : View.VISIBLE);
        mTvErrorTip.setText(amountError);
        mTvPay1.setText(pay1);
        mTvPay2.setText(pay2);

    }


    public void bindInput() {
        mEtMinPayValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Clearing the field reports null to the presenter rather than zero.
                if (TextUtils.isEmpty(s.toString())) {
                    presenter.onMinPayChanged((BigDecimal) null);
                } else {
                    try {
                        BigDecimal minPayDecimal = new BigDecimal(s.toString());
                        presenter.onMinPayChanged(minPayDecimal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Called after the watcher is attached, so any amount that showPaidAmount writes into the
        // field also passes through onMinPayChanged.
        presenter.fillPaidAmount();
    }

    /**
     * Puts focus and the caret back on the amount field before showing the message.
     */
    @Override
    public void showMessage(String errorMsg) {
        mEtMinPayValue.requestFocus();
        moveCursorToEnd(mEtMinPayValue);
        ToastUtils.showToast(errorMsg);
    }

    /**
     * Finishes the host activity before posting RefreshEvent(true) and notifying saveCallback, if
     * one was set.
     */
    @Override
    public void onSuccess(String successMsg) {
        ToastUtils.showToast(successMsg);
        activity.finish();
        EventBus.getDefault().post(new RefreshEvent(true));
        if (saveCallback != null) {
            saveCallback.onSaved();
        }
    }

    //把光标移到最后
    private void moveCursorToEnd(EditText et) {
        final CharSequence text = et.getText();
        // Only Spannable text can carry a selection, so other text types are left unchanged.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitMinPay();
                break;
        }
    }

    private void submitMinPay() {
        // The text is trimmed, so surrounding spaces, as in " 50.00 ", never reach the presenter.
        presenter.submitAmount(mEtMinPayValue.getText().toString().trim());
    }

    public interface SplitSavedCallback {
        void onSaved();
    }


}
