/*
 * Asks for a payment password in a grid input and returns it once it has at least 6 characters.
 * onCreate sizes the window, binds the views and fills in the title and label texts. show then
 * clicks the grid shortly after the dialog appears. Confirm checks the password and passes it to
 * OnPasswordListener, and cancel dismisses the dialog.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import com.garmetor.partner.util.ScreenUtil;
import android.content.Context;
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
import com.oblabex.partner.base.session.ToastUtils;

public class ValidPayPasswordDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_password_tag)
    TextView tvPasswordTag;

    @BindView(R.id.pswView)
    GridPasswordView pswView;

    private Context context;
    private String title;
    private String passwordTag;

    private OnPasswordListener listener;

    public ValidPayPasswordDialog(Context context, String title, String passwordTag, OnPasswordListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.title = title;
        this.passwordTag = passwordTag;
        this.listener = listener;
    }

    public interface OnPasswordListener {
        void onPasswordEntered(String password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bill_invalid);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 90% of the screen width, so 1080 px gives 972 px.
        lp.width = (int) ((ScreenUtil.getScreenWidth(context)) * 0.9);
        getWindow().setAttributes(lp);

        ButterKnife.bind(this);

        applyTexts();
    }

    @Override
    public void show() {
        super.show();

        // new Handler() uses the calling thread's Looper, so show has to be called on a thread
        // that has one, normally the main thread. The grid is clicked 500 ms later, and the null
        // check skips this if the binding has been cleared by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pswView != null)
                    pswView.performClick();
            }
        }, 500);
    }

    private void applyTexts() {
        // When no text is supplied, the layout's text is read back into the field. passwordTag
        // always holds a label that the validation toasts can use.
        if (TextUtils.isEmpty(title))
            title = tvTitle.getText().toString();
        else
            tvTitle.setText(title);

        if (TextUtils.isEmpty(passwordTag))
            passwordTag = tvPasswordTag.getText().toString();
        else
            tvPasswordTag.setText(passwordTag);
    }

    @Override
    @OnClick({ R.id.btn_cancel, R.id.btn_confirm })
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The listener is called with no null check and the dialog is not dismissed, so
                // the listener must not be null and decides what happens next.
                if (validatePassword())
                    listener.onPasswordEntered(pswView.getPassWord());
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * An empty password gives one toast, and fewer than 6 characters gives another, both naming
     * passwordTag. For example "1234" has 4 characters and fails the length check, while "123456"
     * passes.
     */
    private boolean validatePassword() {
        boolean valid = false;
        if (TextUtils.isEmpty(pswView.getPassWord()))
            ToastUtils.showToast(passwordTag + "不能为空");
        else if (pswView.getPassWord().length() < 6)
            ToastUtils.showToast("请输入完整的" + passwordTag);
        else
            valid = true;

        return valid;
    }
}
