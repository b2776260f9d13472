/*
 * Asks for a transaction password in a grid input and hands it to a listener. newInstance stores a
 * title and tips, and show adds the fragment through the framework fragment manager.
 * onCreateDialog reads those arguments and builds the dialog through the overridden getDialog,
 * which inflates the layout, wires the buttons and sizes the window. onResume clicks the password
 * view after half a second. Confirm checks the input and passes it, with this fragment, to the
 * listener without dismissing anything, while cancel dismisses.
 */
package com.oblabex.partner.bill.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jungly.gridpasswordview.GridPasswordView;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.bill.R;

/**
 * 备注：交易密码输入弹窗
 */
public class PasswordDialogFragment extends DialogFragment implements View.OnClickListener {
    GridPasswordView passwordView;
    TextView titleText;
    TextView tipsText;
    Button cancelButton;
    Button confirmButton;
    //标题
    String title;
    //提示信息
    String tips;
    /**
     * Optional: when it is null, a valid password is checked and then dropped.
     */
    private OnPasswordListener listener;
    /**
     * Set in onCreateDialog and used by getDialog to inflate the layout, so getDialog needs
     * onCreateDialog to have run first.
     */
    private Activity activity;

    public static final PasswordDialogFragment newInstance(String title, String tips) {
        PasswordDialogFragment fragment = new PasswordDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tips", tips);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tips that are null or empty hide their text view entirely.
     */
    private void initViews(View dialog) {
        passwordView = dialog.findViewById(R.id.pswView);
        titleText = dialog.findViewById(R.id.tv_title);
        tipsText = dialog.findViewById(R.id.tv_tips);
        TextView tvPasswordTag = dialog.findViewById(R.id.tv_password_tag);
        cancelButton = dialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = dialog.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        titleText.setText(title);
        if (TextUtils.isEmpty(tips)) {
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(tips);
        }
    }

    /**
     * An empty input shows the "cannot be empty" toast, and "123" shows the "incomplete" toast.
     * Six or more characters reach the listener, which must dismiss the dialog itself.
     */
    private void confirmPassword() {
        if (TextUtils.isEmpty(passwordView.getPassWord())) {
            ToastUtils.showToast("交易密码不能为空");
            return;
        } else if (passwordView.getPassWord().length() < 6) {
            ToastUtils.showToast("请输入完整的交易密码");
            return;
        }
        if (listener != null) {
            listener.onPasswordEntered(this, passwordView.getPassWord());
        }
    }

    public void setListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(this, "");
        // Allowing state loss keeps the commit from throwing when the activity has already saved
        // its state.
        transaction.commitAllowingStateLoss();
        transaction.show(this);
    }

    @Override
    public Dialog getDialog() {
        // This relies on the activity assigned in onCreateDialog and builds a new view and dialog
        // only when no dialog exists yet.
        Dialog existing = super.getDialog();
        if (existing != null) {
            return existing;
        }
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_verify_password, null);
        initViews(dialogView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        // 修改弹窗的宽度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The window takes 90% of the screen width, for example 972 px on a 1080 px wide screen.
        lp.width = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.9);
        dialog.getWindow().setAttributes(lp);
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_confirm) {
            confirmPassword();
        } else if (i == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        tips = bundle.getString("tips");
        return getDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //过半秒钟显示键盘
                if (passwordView != null) {
                    // The null check skips the click when no dialog view was built.
                    passwordView.performClick();
                }
            }
        }, 500);
    }

    /**
     * Receives the fragment so the listener can dismiss it once it has handled the password.
     */
    public interface OnPasswordListener {
        void onPasswordEntered(DialogFragment fragment, String password);
    }
}
