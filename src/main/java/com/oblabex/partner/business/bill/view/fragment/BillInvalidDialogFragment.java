/*
 * Password prompt dialog. onCreateDialog keeps the activity and builds the dialog from a layout
 * sized to 90% of the screen width, binding the password grid and both buttons to this fragment.
 * After resume the grid is clicked programmatically, and confirm validates the entry before
 * handing it to the listener set through setOnPasswordInputListener.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jungly.gridpasswordview.GridPasswordView;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.ToastUtils;

public class BillInvalidDialogFragment extends DialogFragment implements View.OnClickListener {

    private Activity activity;

    public static final BillInvalidDialogFragment newInstance() {
        BillInvalidDialogFragment f = new BillInvalidDialogFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Adds the fragment with an empty tag through commitAllowingStateLoss, so the add is committed
     * even after the activity has saved its state.
     */
    public void show(Activity activity) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(this, "");
        transaction.commitAllowingStateLoss();
        transaction.show(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clicks the grid 500 ms after resume. The null check covers the case where the view is
        // not yet bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pswView != null) {
                    pswView.performClick();
                }
            }
        }, 500L);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        return getDialog();
    }

    /**
     * Each call inflates the layout and returns a new Dialog. It needs activity, which
     * onCreateDialog sets before calling it.
     */
    @Override
    public Dialog getDialog() {
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_bill_invalid, null);
        ButterKnife.bind(root);
        Dialog alertDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        alertDialog.setContentView(root);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.9);
        alertDialog.getWindow().setAttributes(params);
        // Binding against the dialog resolves pswView and the two click targets from the dialog's
        // content.
        ButterKnife.bind(this, alertDialog);

        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @BindView(R.id.pswView)
    GridPasswordView pswView;

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm://确认
                confirmPassword();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Requires at least six characters. A valid entry goes to the listener, and the dialog stays
     * open for the caller to dismiss.
     */
    private void confirmPassword() {
        //校验并返回密码给调用页面
        if (TextUtils.isEmpty(pswView.getPassWord())) {
            ToastUtils.showToast("交易密码不能为空");
        } else if (pswView.getPassWord().length() < 6) {
            ToastUtils.showToast("请输入完整的交易密码");
        } else {
            if (listener != null) {
                listener.onPasswordInput(this, pswView.getPassWord());
            }
        }
    }

    /**
     * Receives the dialog together with the password, so the caller can dismiss it or react to the
     * entry.
     */
    public interface OnPasswordInputListener {
        void onPasswordInput(DialogFragment dialog, String password);
    }

    private OnPasswordInputListener listener;

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        this.listener = listener;
    }
}
