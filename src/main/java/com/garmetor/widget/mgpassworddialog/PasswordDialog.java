/*
 * Shows a full-width password dialog at the bottom of the screen and reports the entered value to
 * a PasswordListener. onCreateDialog builds the view and applies optional hint and forgot-link
 * settings. The callback b checks the typed password and either shows a message or hands the
 * password on and closes the dialog. onStart places the window, and onResume taps the password
 * view after a short delay.
 */
package com.garmetor.widget.mgpassworddialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.widget.mgpassworddialog.gridpasswordview.GridPasswordView;

public class PasswordDialog extends DialogFragment {


    private GridPasswordView passwordView;
    private ImageView closeView;
    private TextView forgotView,tagView;
    private PasswordListener listener;
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is built; null keeps the
     * layout's own text and link visibility.
     */
    private DialogOptions options;

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.mgpassworddialog_popup_password, null);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(v);
        passwordView = (GridPasswordView) v.findViewById(R.id.pswView);
        closeView = (ImageView) v.findViewById(R.id.iv_close);
        tagView = (TextView) v.findViewById(R.id.tv_password_tag);
        forgotView = (TextView) v.findViewById(R.id.tvFindPassword);
        // An empty or null hint keeps the default text. A non-null options object with showForgot
        // left false hides the forgot link.
        if(options != null){
            if(!TextUtils.isEmpty(options.hint)){
                tagView.setText(options.hint);
            }
            forgotView.setVisibility(options.showForgot?View.VISIBLE:View.GONE);
        }
        forgotView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(listener != null){
                    listener.onForgotPassword();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        // The override of a does nothing; only b reacts, by checking the password.
        passwordView.setOnPasswordChangedListener(new GridPasswordView.a() {
            @Override
            public void a(String psw) {
            }

            @Override
            public void b(String psw) {
                // An empty password shows a "cannot be empty" message, and under 6 characters
                // shows an "incomplete password" message. In both cases the dialog stays open. For
                // example, "1234" has length 4, so it only shows the message. Six or more
                // characters go to the listener, and then the dialog closes.
                if (TextUtils.isEmpty(passwordView.getPassWord())){
                    Toast toast = Toast.makeText(getActivity(), "交易密码不能为空", Toast.LENGTH_SHORT);
                    if(!(toast instanceof Toast)){
                        toast.show();
                    }else{
                        VdsAgent.showToast(toast);
                    }
                }else{
                    if(passwordView.getPassWord().length() < 6){
                        Toast toast = Toast.makeText(getActivity(), "请输入完整的交易密码", Toast.LENGTH_SHORT);
                        if(!(toast instanceof Toast)){
                            toast.show();
                        }else{
                            VdsAgent.showToast(toast);
                        }
                    }else{
                        if(listener != null){
                            // The listener is told before dismiss, so it gets the value while the
                            // dialog is still attached.
                            listener.onPasswordComplete(passwordView.getPassWord());
                        }
                        dismiss();
                    }
                }
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background lets only the inflated layout show. Bottom gravity, full
        // width and wrapped height make the dialog sit at the bottom edge of the screen.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity= Gravity.BOTTOM; //设置对话框位置为屏幕底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Simulates a tap on the password view 500 ms after each resume. The null check covers the
        // case where the view has not been bound.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if(passwordView != null)passwordView.performClick();
            }
        }, 500);
    }
    public interface PasswordListener{
        void onForgotPassword();
        void onPasswordComplete(String pass);
    }
    /**
     * Optional settings read once when the dialog is built; showForgot defaults to false.
     */
    public static class DialogOptions {
        public boolean showForgot;
        public CharSequence hint;
    }
}
