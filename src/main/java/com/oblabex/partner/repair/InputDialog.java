/*
 * Shows a dialog with a title, one text field and confirm and cancel buttons, sized to 90% of the
 * screen width. The constructors only store the texts and the listener. onCreate inflates the
 * layout and then fills the views, so the texts must be given up front. Confirm hands the dialog
 * and the trimmed input to the listener without dismissing, leaving that to the listener; cancel
 * just dismisses.
 */
package com.oblabex.partner.repair;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmetor.partner.util.ScreenUtil;

public class InputDialog extends Dialog {

    private Context context;
    private OnConfirmListener listener;
    TextView titleView;

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog,String inputText);
    }

    private String title;
    private String inputText;
    EditText inputEdit;
    private String hint;

    public InputDialog(@NonNull Context context,String title,String inputText,OnConfirmListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.context=context;
        this.title=title;
        this.inputText=inputText;
        this.listener=listener;
    }

    public InputDialog(@NonNull Context context,String title,String inputText,String hint,OnConfirmListener listener) {
        this(context,title,inputText,listener);
        this.hint=hint;
    }

    /**
     * Leading and trailing whitespace is dropped, so an input of only spaces reaches the listener
     * as an empty string.
     */
    private String getInputText() {
        return this.inputEdit.getText().toString().trim();
    }

    /**
     * Each text is applied only when non-empty, so a null or empty value keeps whatever the layout
     * defines.
     */
    private void fillViews() {
        if (!TextUtils.isEmpty(title)) this.titleView.setText(title);
        if (!TextUtils.isEmpty(inputText)) this.inputEdit.setText(inputText);
        if (!TextUtils.isEmpty(hint)) this.inputEdit.setHint(hint);
    }

    private void onCancel() {
        dismiss();
    }

    private void onConfirm() {
        listener.onConfirm(this,getInputText());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        titleView=(TextView)findViewById(R.id.tv_title);
        inputEdit=(EditText)findViewById(R.id.et_remark);
        findViewById(R.id.btn_confirm).setOnClickListener((v)->onConfirm());
        findViewById(R.id.btn_cancel).setOnClickListener((v)->onCancel());
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        int width = ScreenUtil.getScreenWidth(context);
        // For a 1080 px wide screen this gives 972 px; the cast truncates any fraction.
        attrs.width = (int) (width * 0.9);
        getWindow().setAttributes(attrs);

        fillViews();
    }
}
