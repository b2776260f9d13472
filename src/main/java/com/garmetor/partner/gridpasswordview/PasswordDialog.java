/*
 * A dialog fragment anchored to the bottom of the screen for entering a transaction password into
 * a GridPasswordView. onCreateDialog builds the dialog and wires the forget, close and password
 * listeners, so setMessage and getPasswordView work only after it has run. The chainable listener
 * setters can be called before showing. When input finishes, an empty or short password shows a
 * toast; a complete one goes to the completion listener and closes the dialog unless keepOpen is
 * set. onStart sizes the window, and onResume clicks the input after a delay.
 */
package com.garmetor.partner.gridpasswordview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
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
import com.jungly.gridpasswordview.GridPasswordView;

public class PasswordDialog extends DialogFragment {

    /**
     * These listeners stay null unless set, and every use checks for null first.
     */
    ChangeListener changeListener;
    CompleteListener completeListener;
    ForgetListener forgetListener;

    private GridPasswordView passwordView;
    private TextView messageView;
    private ImageView closeView;
    /**
     * Defaults to false, so a complete password closes the dialog.
     */
    private boolean keepOpen;

    public static PasswordDialog newInstance() {
        return new PasswordDialog();
    }

    /**
     * 设置输入完整密码后对话框不消失
     *
     * @param keepOpen 输入完成后不关闭对话框
     */
    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null root because the view becomes the dialog's whole content.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.popup_password, null);

        Dialog dialog = new Dialog(getActivity(),R.style.AlertDialogStyle);
        dialog.setContentView(rootView);

        passwordView = (GridPasswordView) rootView.findViewById(R.id.pswView);
        closeView = (ImageView) rootView.findViewById(R.id.iv_close);
        messageView = (TextView) rootView.findViewById(R.id.tvMsg);

        TextView forgetView = (TextView) rootView.findViewById(R.id.tvFindPassword);
        forgetView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (forgetListener != null) {
                    forgetListener.onForget();
                }

            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
            }
        });

        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if (changeListener != null) {
                    changeListener.onChanged();
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // Rereads the view's password rather than using psw. For example, "123" has length
                // 3, which is under 6, so the "incomplete password" toast is shown and no listener
                // is called.
                if (TextUtils.isEmpty(passwordView.getPassWord())) {
                    Toast toast = Toast.makeText(getActivity(), "交易密码不能为空", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                } else if (passwordView.getPassWord().length() < 6) {
                    Toast toast = Toast.makeText(getActivity(), "请输入完整的交易密码", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                } else {
                    if (completeListener != null) {
                        // Only a password of at least six characters reaches the completion
                        // listener.
                        completeListener.onComplete(passwordView.getPassWord());
                    }
                    // With keepOpen true the dialog stays up after completion, so the caller can
                    // still use setMessage or getPasswordView.
                    if (!keepOpen) {
                        dismiss();
                    }
                }
            }
        });

        return dialog;
    }

    public void showIn(Activity activity) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        // Added with an empty tag and no container, so the fragment shows only its dialog.
        transaction.add(this, "");
        // Lets the add go through even after the activity has saved its state; in that case the
        // fragment may not be restored.
        transaction.commitAllowingStateLoss();
        transaction.show(this);
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }

    public GridPasswordView getPasswordView() {
        return passwordView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog and its window exist by then. The window gets a
        // transparent background and sits at the bottom, full width and as tall as its content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After each resume, waits 500 ms and then simulates a click on the password view. The
        // null check covers a resume before onCreateDialog has assigned it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (passwordView != null) {
                    passwordView.performClick();
                }
            }
        }, 500);
    }

    /**
     * Each setter returns this, allowing calls like
     * newInstance().setCompleteListener(c).setForgetListener(f).showIn(activity).
     */
    public PasswordDialog setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public PasswordDialog setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    /**
     * 设置忘记密码的监听
     * @param forgetListener ForgetListener
     * @return PasswordDialog
     */
    public PasswordDialog setForgetListener(ForgetListener forgetListener) {
        this.forgetListener = forgetListener;
        return this;
    }

    public interface ChangeListener {
        void onChanged();
    }

    public interface CompleteListener {
        void onComplete(String password);
    }

    public interface ForgetListener {
        void onForget();
    }
}
