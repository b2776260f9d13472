/*
 * Shows a dialog for typing a remark, starting from an existing remark if one is given. onCreate
 * sizes the window to 90% of the screen width, binds the views and copies any non-empty title,
 * remark and hint into them. Confirm trims the text and hands it to OnRemarkListener only when it
 * is not empty. Cancel dismisses the dialog.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import com.garmetor.partner.util.ScreenUtil;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.ToastUtils;

public class RemarkDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_remark)
    EditText etRemark;

    private Context context;
    private String title;
    private String hint;
    private String remark;

    private OnRemarkListener listener;

    protected RemarkDialog() {
        super(null);
    }

    public RemarkDialog(Context context, String remark, OnRemarkListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.remark = remark;
        this.listener = listener;
    }

    public interface OnRemarkListener {
        void onRemarkConfirmed(String remark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bill_remark);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 90% of the screen, truncated, so a 1080 px screen gives 972 px.
        lp.width = (int) ((ScreenUtil.getScreenWidth(context)) * 0.9);
        getWindow().setAttributes(lp);

        ButterKnife.bind(this);

        applyViews();
    }

    private void applyViews() {
        // Each value replaces the layout's own text only when it is non-empty, so a null or empty
        // value keeps whatever the layout defines.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        if (!TextUtils.isEmpty(remark))
            etRemark.setText(remark);

        if (!TextUtils.isEmpty(hint))
            etRemark.setHint(hint);
    }

    @Override
    @OnClick({ R.id.btn_cancel, R.id.btn_confirm })
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The listener is called without a null check, so it must not be null. Confirming
                // does not dismiss the dialog, so closing it is left to the listener.
                if (validateRemark())
                    listener.onRemarkConfirmed(getRemarkText());
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The check uses the trimmed text, so a remark of only spaces counts as empty. In that case it
     * focuses the field, shows a toast and returns false.
     */
    private boolean validateRemark() {
        boolean valid = true;
        if (TextUtils.isEmpty(getRemarkText())) {
            etRemark.requestFocus();
            ToastUtils.showToast("请输入备注信息");
            valid = false;
        }

        return valid;
    }

    private String getRemarkText() {
        return etRemark.getText().toString().trim();
    }
}
