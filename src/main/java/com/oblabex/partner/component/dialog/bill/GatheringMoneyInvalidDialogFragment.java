/*
 * Asks for a payment password of at least six characters and submits a fee-voiding request with
 * it. newInstance stores the prepared request and a tips flag as arguments, and onCreateDialog
 * reads them back before building the dialog through getDialog. getDialog binds the views and
 * shows or hides the tips text. Confirm checks the password and, if it passes, writes it into the
 * stored request and sends it. The listener, typed as BillInvalidDialogFragment.SuccessListener,
 * is called after the response handler has closed the dialog.
 */
package com.oblabex.partner.component.dialog.bill;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;
import com.oblabex.partner.api.service.ApiService;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.helper.ActivitySubscriber;
import com.oblabex.partner.base.net.helper.ApiResultFilter;
import com.oblabex.partner.base.net.helper.ResponseTransformer;
import com.oblabex.partner.common.utils.ScreenUtils;
import com.oblabex.partner.model.bill.ReqTrashFee;

/**
 * 作废账单对话框
 */

public class GatheringMoneyInvalidDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.pswView)
    GridPasswordView pswView;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * An instance field, unlike the static one in BillSplitDialogFragment. onCreateDialog sets it,
     * getDialog inflates the layout through it, and the request uses it as the subscriber context.
     */
    private Activity activity;

    /**
     * The request received through the arguments; submitTrashFee fills in its password and sends
     * this same object.
     */
    private ReqTrashFee trashFee;
    private boolean showTips;

    private BillInvalidDialogFragment.SuccessListener invalidListener;

    public static final GatheringMoneyInvalidDialogFragment newInstance(ReqTrashFee req, boolean isShowTips) {
        GatheringMoneyInvalidDialogFragment fragment = new GatheringMoneyInvalidDialogFragment();
        Bundle bundle = new Bundle();
        // The request is stored as Serializable, so ReqTrashFee must implement Serializable to be
        // accepted by putSerializable.
        bundle.putSerializable("req", req);
        bundle.putBoolean("isShowTips", isShowTips);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void show(Activity activity) {
        android.app.FragmentTransaction fragmentTransaction = activity
                .getFragmentManager().beginTransaction();
        fragmentTransaction.add(this, "");
        fragmentTransaction.commitAllowingStateLoss();
        fragmentTransaction.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be set before getDialog runs, because getDialog inflates through this field.
        this.activity = getActivity();
        Bundle args = getArguments();
        trashFee = (ReqTrashFee) args.getSerializable("req");
        showTips = args.getBoolean("isShowTips");
        return getDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clicks the password view 500 ms after resume; the null check skips the click if the
        // field is not bound at that moment.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pswView != null) {
                    pswView.performClick();
                }
            }
        }, 500);
    }

    @Override
    public Dialog getDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_gathering_money_invalid, null);
        ButterKnife.bind(view);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialogParams.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.9);
        dialog.getWindow().setAttributes(dialogParams);
        // Binding must come before the visibility change, which writes to tvTips.
        ButterKnife.bind(this, dialog);
        // GONE rather than INVISIBLE, so the hidden tips take up no space.
        tvTips.setVisibility(showTips ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both buttons share this handler; cancel closes without sending anything.
        switch (v.getId()) {
            case R.id.btn_confirm:
                checkPasswordAndSubmit();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    // 参数校验
    private void checkPasswordAndSubmit() {
        // TextUtils.isEmpty covers both null and "", so length is only read on a non-empty
        // password. "12345" gets the incomplete-password toast, and "123456" is submitted.
        if (TextUtils.isEmpty(pswView.getPassWord())) {
            ToastUtils.show("支付密码不能为空");
        } else if (pswView.getPassWord().length() < 6) {
            ToastUtils.show("请输入完整的支付密码");
        } else {
            submitTrashFee();
        }
    }

    private void submitTrashFee() {
        // With no request in the arguments, confirm does nothing and shows no message.
        if (trashFee != null) {
            trashFee.password = pswView.getPassWord();
            ApiClient.create(ApiService.class)
                    .trashFee(trashFee)
                    .d(new ApiResultFilter())
                    .a(new ResponseTransformer())
                    .b(new ActivitySubscriber<RespBody<Object>>(activity) {
                        @Override
                        public void b(RespBody<Object> resp) {
                            ToastUtils.show("作废成功");
                            GatheringMoneyInvalidDialogFragment.this.dismiss();
                            if (invalidListener != null) {
                                invalidListener.onSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * Optional; when none is set, a completed request only shows the toast and closes the dialog.
     */
    public void setInvalidListener(BillInvalidDialogFragment.SuccessListener invalidListener) {
        this.invalidListener = invalidListener;
    }

}
