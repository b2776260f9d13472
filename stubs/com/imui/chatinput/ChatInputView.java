/* Stand-in for the IMUI chat widget library (not served): the chat input row: a text box (android.R.id.edit),
 * send (android.R.id.button1), a menu switch (android.R.id.button2) and the extra button (android.R.id.button3). */
package com.imui.chatinput;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.imui.chatinput.emoji.listener.OnExtraOperateListener;
import com.imui.chatinput.listener.OnInputListener;

/**
 * Builds its row in code from four platform widgets rather than from a layout, so the parts are
 * found by the android.R ids; attributes beyond the platform's own are not read, and the menu
 * switch only flips a flag and tells the listener.
 */
public class ChatInputView extends LinearLayout {
    private final EditText input;
    private OnInputListener inputListener;
    private OnExtraOperateListener extraListener;
    private boolean menuMode;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button menu = button(context, android.R.id.button2, "+");
        Button extra = button(context, android.R.id.button3, "房源");
        extra.setVisibility(GONE);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        addView(menu);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(extra);
        Button send = button(context, android.R.id.button1, "发送");
        addView(send);
        send.setOnClickListener(v -> {
            CharSequence text = input.getText();
            if (inputListener != null && inputListener.onSendTextMessage(TextUtils.isEmpty(text) ? "" : text.toString())) {
                input.setText("");
            }
        });
        menu.setOnClickListener(v -> {
            menuMode = !menuMode;
            if (inputListener != null) {
                inputListener.switchMenuMode(menuMode);
            }
        });
        extra.setOnClickListener(v -> {
            if (extraListener != null) {
                extraListener.extraClick(getContext());
            }
        });
    }

    private Button button(Context context, int id, String text) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        return button;
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    /** The extra button shows once someone listens to it. */
    public void setOnExtraOperateListener(OnExtraOperateListener listener) {
        this.extraListener = listener;
        findViewById(android.R.id.button3).setVisibility(listener == null ? GONE : VISIBLE);
    }

    public EditText getInputView() {
        return input;
    }
}
