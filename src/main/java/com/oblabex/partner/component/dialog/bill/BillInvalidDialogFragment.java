/*
 * Asks for a payment password of at least six characters before voiding a bill on the server.
 * newInstance puts the bill id in the arguments. onCreateDialog reads it and builds a dialog 90%
 * of the screen width wide that holds a GridPasswordView. Half a second after each resume, the
 * password view is clicked. Confirm checks the password length, then sends the bill id and the
 * password. A successful reply shows the server's message, dismisses the dialog and calls the
 * listener if one is set.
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
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.common.utils.ScreenUtils;
import com.oblabex.partner.data.api.ApiService;
import com.oblabex.partner.model.bill.ReqBillInvalid;

public class BillInvalidDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateDialog. getDialog inflates the layout from this activity, and the request
     * subscriber is built on it.
     */
    private Activity hostActivity;
    private SuccessListener listener;

    @BindView(R.id.pswView)
    GridPasswordView pswView;
    private String billId;

    public static final BillInvalidDialogFragment newInstance(String billId) {
        BillInvalidDialogFragment fragment = new BillInvalidDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void show(Activity activity) {

        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();

        transaction.add(this, "");
        transaction.commitAllowingStateLoss();

        transaction.show(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus the password input shortly after the dialog appears
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pswView != null) {
                    pswView.performClick();
                }
            }
        }, 500);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        hostActivity = getActivity();

        Bundle bundle = getArguments();
        billId = bundle.getString("billId");

        // Calls the overridden getDialog below, which builds a new dialog instead of returning an
        // existing one.
        Dialog dialog = getDialog();
        return dialog;
    }

    /**
     * Each call inflates a new layout, builds a new Dialog and binds pswView to it. It reads
     * hostActivity, so onCreateDialog must have set that field first.
     */
    @Override
    public Dialog getDialog() {
        View myView = hostActivity.getLayoutInflater().inflate(R.layout.dialog_bill_invalid, null);
        ButterKnife.bind(myView);

        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(myView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 90% of the screen width, truncated to whole pixels.
        lp.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.9);
        dialogWindow.setAttributes(lp);

        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }


    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void confirm() {

        // An empty password and a short one get different messages. For example, "12345" is not
        // empty but has fewer than 6 characters, so it is rejected. Any password of 6 or more
        // characters passes.
        if (TextUtils.isEmpty(pswView.getPassWord())) {
            ToastUtils.show("支付密码不能为空");
            return;
        } else if (pswView.getPassWord().length() < 6) {
            ToastUtils.show("请输入完整的支付密码");
            return;
        }
        submitInvalid();
    }

    private void submitInvalid() {
        ReqBillInvalid bill = new ReqBillInvalid();

        bill.billId = billId;
        // The password is read from the view again at submit time.
        bill.payPassword = pswView.getPassWord();

        // Only the success path is handled here. On success, the message is shown first, then the
        // dismiss is requested, then the listener is called.
        ApiClient.create(ApiService.class).invalidateBill(bill)
                .map(new ApiResultFilter())
                .compose(new ResponseTransformer())
                .subscribe(new ActivitySubscriber<RespBody<Object>>(hostActivity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        ToastUtils.show(respBody.result.resultMsg);
                        BillInvalidDialogFragment.this.dismiss();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * The listener is stored only in this field and not in the arguments, so it does not survive
     * the system recreating the fragment.
     */
    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    public interface SuccessListener {
        void onSuccess();
    }
}
