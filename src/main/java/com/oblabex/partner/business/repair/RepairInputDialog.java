/*
 * Shows a dialog with a title and one text field, sized to 90% of the screen width. When the
 * confirm button is pressed, it passes the trimmed field text to a ConfirmListener supplied by the
 * caller. The constructors only store the title, remark, hint and listener. onCreate inflates the
 * layout, binds tvTitle and etRemark through ButterKnife, and then fillViews copies the stored
 * strings into those views. Cancel dismisses the dialog, but confirm does not; the listener
 * receives the dialog instance instead.
 */
package com.oblabex.partner.business.repair;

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
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;

/**
 * 带输入框的dialog
 */
public class RepairInputDialog extends Dialog implements View.OnClickListener {

    /**
     * Held only to measure the screen width in onCreate.
     */
    private Context context;

    /**
     * Callback for the confirm button; content is the trimmed text of etRemark and may be an empty
     * string.
     */
    public interface ConfirmListener {
        void onConfirm(Dialog dialog, String content);
    }

    private String title;

    /**
     * Initial text for the edit field; null or empty leaves the layout's default text in place.
     */
    private String remark;


    /**
     * Set only by the five-argument constructor and null otherwise, in which case fillViews keeps
     * the layout's own hint.
     */
    private String hint;

    /**
     * Called on confirm with no null check, so it must be non-null whenever the confirm button can
     * be pressed.
     */
    private ConfirmListener listener;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;

    public RepairInputDialog(Context context, String title,
                             String remark, ConfirmListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.title = title;
        this.remark = remark;
        this.listener = listener;
    }

    public RepairInputDialog(Context context, String title,
                             String remark, String hint, ConfirmListener listener) {
        // The hint is read only later in fillViews, so assigning it after the delegated
        // constructor returns is enough.
        this(context, title, remark, listener);
        this.hint = hint;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);

        // Widens the window to 90% of the screen width, e.g. a 1080 px wide screen gives 972 px
        // after the cast truncates.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtil.getScreenWidth(context) * 0.9);
        getWindow().setAttributes(params);
        // Binding must come after setContentView so the views exist, and before fillViews, which
        // writes into them.
        ButterKnife.bind(this);
        fillViews();
    }

    private void fillViews() {
        // Each setter is skipped for null or empty strings, so the layout's defaults remain.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(remark)) {
            etRemark.setText(remark);
        }
        if (!TextUtils.isEmpty(hint)) {
            etRemark.setHint(hint);
        }
    }


    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The dialog stays open after confirm; dismissing it is up to the listener, which
                // gets this dialog as its first argument.
                listener.onConfirm(this, getRemarkText());
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Trimming means whitespace-only input reaches the listener as an empty string.
     */
    private String getRemarkText(){
        return etRemark.getText().toString().trim();
    }
}
