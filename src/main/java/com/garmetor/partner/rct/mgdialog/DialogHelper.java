/*
 * Builds and shows platform AlertDialogs in four shapes and returns each shown dialog. Titles,
 * messages and button texts go through shared helpers. Buttons are added with null listeners and
 * rewired after show() through bind, which dismisses the dialog before running the caller's
 * listener. The password variant reads its own EditText when confirmed, and the list variant
 * parses its items from JSON with Gson.
 */
package com.garmetor.partner.rct.mgdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.garmetor.partner.rct.mgdialog.callback.InputCallback;
import com.garmetor.partner.rct.mgdialog.callback.ItemCallback;

/**
 * RN Dialog模块的原生对话框：提示、确认、密码输入、列表选择。
 * Empty texts leave the title or message out; a button with an empty text gets the default word.
 * A button's listener is called with the button's view after the dialog has closed.
 */
public class DialogHelper {

    private static final String DEFAULT_SURE = "确定";
    private static final String DEFAULT_CANCEL = "取消";

    public static AlertDialog showAlert(Activity activity, String title, String content, String sureText,
                                        View.OnClickListener onSure, boolean cancelable) {
        // Buttons get their listeners only after show(), because AlertDialog.getButton returns
        // null until the dialog has been created.
        AlertDialog dialog = builder(activity, title, content)
                .setPositiveButton(text(sureText, DEFAULT_SURE), null)
                .setCancelable(cancelable)
                .show();
        bind(dialog, DialogInterface.BUTTON_POSITIVE, onSure);
        return dialog;
    }

    public static AlertDialog showConfirm(Activity activity, String title, String content, boolean cancelable,
                                          String sureText, View.OnClickListener onSure,
                                          String cancelText, View.OnClickListener onCancel) {
        AlertDialog dialog = builder(activity, title, content)
                .setPositiveButton(text(sureText, DEFAULT_SURE), null)
                .setNegativeButton(text(cancelText, DEFAULT_CANCEL), null)
                .setCancelable(cancelable)
                .show();
        bind(dialog, DialogInterface.BUTTON_POSITIVE, onSure);
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, onCancel);
        return dialog;
    }

    /**
     * The typed text (possibly empty) goes to inputCallback when the sure button is pressed.
     */
    public static AlertDialog showPassword(Activity activity, String title, String sureText, final InputCallback inputCallback,
                                           String cancelText, View.OnClickListener onCancel) {
        final EditText input = new EditText(activity);
        // The text class combined with the password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog dialog = builder(activity, title, null)
                .setView(input)
                .setPositiveButton(text(sureText, DEFAULT_SURE), null)
                .setNegativeButton(text(cancelText, DEFAULT_CANCEL), null)
                .setCancelable(false)
                .show();
        bind(dialog, DialogInterface.BUTTON_POSITIVE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputCallback.onInput(input.getText().toString());
            }
        });
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, onCancel);
        return dialog;
    }

    /**
     * list is a JSON array of strings, e.g. ["拍照","从相册选择"]; the picked position and text go to
     * itemCallback. The cancel button only closes the dialog.
     */
    public static AlertDialog showList(Activity activity, String title, String cancelText, String list,
                                       final ItemCallback itemCallback) {
        // Gson throws for text that is not a JSON string array, and it does so before any dialog
        // is built.
        final String[] items = new Gson().fromJson(list, String[].class);
        return builder(activity, title, null)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row in items, e.g. 1 for "从相册选择" in the
                        // example list. A setItems dialog closes on the tap by itself.
                        itemCallback.onItem(which, items[which]);
                    }
                })
                .setNegativeButton(text(cancelText, DEFAULT_CANCEL), null)
                .show();
    }

    private static AlertDialog.Builder builder(Activity activity, String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // TextUtils.isEmpty treats both null and "" as empty, so either one leaves the title or
        // message unset.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        return builder;
    }

    private static String text(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /**
     * Setting the button's own click listener replaces the dialog's default handler, so the dialog
     * no longer closes on its own. That is why dismiss() runs here first, before the caller's
     * listener receives the button view.
     */
    private static void bind(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
