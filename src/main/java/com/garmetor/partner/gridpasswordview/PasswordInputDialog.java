/*
 * Shows a bottom-anchored dialog for entering a grid password and reports the result through
 * optional listeners. Callers configure it with the chainable setters and then call showIn.
 * onCreateDialog inflates the layout and wires the forgot-password link, the close button and the
 * input callbacks. onStart styles the window, and onResume clicks the password grid after a delay
 * to raise the keyboard. A finished entry is checked for emptiness and length before the
 * completion listener runs; the dialog then dismisses itself unless dismissWhenFinished is set.
 */
package com.garmetor.partner.gridpasswordview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;

public class PasswordInputDialog extends DialogFragment
{

    PasswordCompleteListener passwordInputListener;
    PasswordForgotListener forgetPasswordListener;
    private GridPasswordView passwordView;
    private TextView messageView;
    private String message;
    private ImageView closeButton;
    /**
     * When true the dialog stays open after a complete password is submitted; when false, the
     * default, it dismisses itself right after notifying the listener.
     */
    private boolean dismissWhenFinished;
    PasswordChangedListener passwordChangedListener;

    public static PasswordInputDialog newInstance()
    {
        return new PasswordInputDialog();
    }


    public interface PasswordCompleteListener
    {
        /**
         * 密码输入完成的回调
         *
         * @param passWord 输入密码
         */
        void onPasswordInput(String passWord);
    }

    public interface PasswordChangedListener
    {
        /**
         * 密码改变的回调
         */
        void onPasswordChanged();
    }

    public interface PasswordForgotListener
    {
        /**
         * 忘记密码
         */
        void onForgetPassword();
    }

    public GridPasswordView getPasswordView()
    {
        return passwordView;
    }

    /**
     * Can be called before or after the dialog is built: the text is kept in message, and if
     * messageView does not exist yet, onCreateDialog applies it.
     */
    public void setMessage(String message)
    {
        this.message = message;
        if (messageView != null)
            messageView.setText(message);
    }



    /**
     * Each listener setter returns this, so the calls can be chained before showIn.
     */
    public PasswordInputDialog setForgetPasswordListener(
            PasswordForgotListener forgetPasswordListener)
    {
        this.forgetPasswordListener = forgetPasswordListener;
        return this;
    }

    public PasswordInputDialog setPasswordChangedListener(
            PasswordChangedListener passwordChangedListener)
    {
        this.passwordChangedListener = passwordChangedListener;
        return this;
    }

    public PasswordInputDialog setPasswordInputListener(PasswordCompleteListener passwordInputListener)
    {
        this.passwordInputListener = passwordInputListener;
        return this;
    }

    public void setDismissWhenFinished(boolean dismissWhenFinished)
    {
        this.dismissWhenFinished = dismissWhenFinished;
    }

    /**
     * The transaction is committed with commitAllowingStateLoss, so calling this after the
     * activity has saved its state does not throw, but the add may not survive a state restore.
     */
    public void showIn(Activity activity)
    {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(this, "");
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.popup_password, null);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        passwordView = (GridPasswordView) view.findViewById(R.id.pswView);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        messageView = (TextView) view.findViewById(R.id.tvMsg);
        // Applies a message that was set through setMessage before the view existed.
        if (message != null)
            messageView.setText(message);
        TextView tvFindPassword = (TextView) view.findViewById(R.id.tvFindPassword);
        tvFindPassword.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (forgetPasswordListener != null)
                    forgetPasswordListener.onForgetPassword();
            }
        });
        // Closing dismisses the dialog without calling any listener.
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener()
        {
            @Override
            public void onInputFinish(String psw)
            {
                // Reads the text from the view rather than the psw argument. Empty text shows one
                // toast and fewer than 6 characters shows another; only 6 or more reach the
                // listener. For example, 4 digits give the incomplete-password toast and the
                // dialog stays open.
                String pwd=passwordView.getPassWord();
                if (TextUtils.isEmpty(pwd))
                {
                    Toast.makeText(getActivity(), "交易密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (passwordView.getPassWord().length() < 6)
                {
                    Toast.makeText(getActivity(), "请输入完整的交易密码", Toast.LENGTH_SHORT).show();
                } else
                {
                    if (passwordInputListener != null)
                    {
                        passwordInputListener.onPasswordInput(passwordView.getPassWord());
                    }
                    // Dismisses only when dismissWhenFinished is false; with true, the caller must
                    // dismiss the dialog.
                    if (!dismissWhenFinished)
                    {
                        dismiss();
                    }
                }
            }

            @Override
            public void onTextChanged(String psw)
            {
                // Fires on every text change with no arguments, so a listener that needs the text
                // reads it through getPasswordView().
                if (passwordChangedListener != null)
                {
                    passwordChangedListener.onPasswordChanged();
                }
            }
        });

        return dialog;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        //弹窗显示后延迟点击密码框，弹出系统软键盘
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The Handler is bound to the looper of the thread running onResume, so this click
                // runs on that thread 500 ms later.
                if (passwordView != null)
                    passwordView.performClick();
            }
        }, 500);

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Set in onStart, once the dialog window exists: colour 0 gives a transparent background,
        // and bottom gravity with match-parent width and wrap-content height pins the dialog to
        // the bottom edge, sized to its content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
