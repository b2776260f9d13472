/*
 * Shows a titled dialog with one editable remark field and confirm and cancel buttons. The
 * constructor arguments are stored and only applied to the views in onCreate, after ButterKnife
 * has bound tvTitle and etRemark, so populateViews must run after the bind. Confirm passes the
 * trimmed remark and the dialog itself to OnConfirmListener and leaves dismissal to the listener,
 * while cancel just dismisses.
 */
package com.oblabex.partner.component.activity.repair;

import android.app.Dialog;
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
import com.oblabex.partner.common.util.ScreenUtils;

public class RepairInputDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private OnConfirmListener listener;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_remark)
    EditText etRemark;

    private String title;
    private String content;
    private String hint;

    public RepairInputDialog(Context context, String title, String content, OnConfirmListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public RepairInputDialog(Context context, String title, String content, String hint, OnConfirmListener listener) {
        this(context, title, content, listener);
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        // Dialog takes 90% of the screen width
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The product is truncated to int, so a 1080 px wide screen gives 972 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.9);
        getWindow().setAttributes(layoutParams);
        // Binding has to come after setContentView so the views exist to be looked up.
        ButterKnife.bind(this);

        populateViews();
    }

    private void populateViews() {
        // Empty or null values keep whatever the layout defines, so the hint constructor only
        // overrides the layout hint when it is given a non-empty hint.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            etRemark.setText(content);
        }
        if (!TextUtils.isEmpty(hint)) {
            etRemark.setHint(hint);
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The dialog stays open here; the listener receives the dialog so it can decide
                // whether to dismiss it. The listener must be non-null.
                listener.onConfirm(this, getRemark());
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }

    private String getRemark() {
        // Leading and trailing whitespace is removed, so an entry of only spaces is reported as an
        // empty string.
        return etRemark.getText().toString().trim();
    }

    public static interface OnConfirmListener {
        void onConfirm(Dialog dialog, String remark);
    }
}
