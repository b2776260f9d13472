/*
 * Shows native dialogs requested from JavaScript under the name Dialog and reports the user's
 * choice through a callback. show requires a TYPE key and otherwise answers typeError. It then
 * clears the shared text fields, fills them from title, content, sureText and cancelText, and
 * posts one of four DialogHelper calls to the UI thread depending on TYPE. Alert and confirm
 * buttons answer onSure or onCancel, the password dialog answers with the typed text, and the list
 * dialog answers with the chosen item's value. A TYPE matching none of the four shows nothing and
 * never invokes the callback.
 */
package com.garmetor.partner.rct.mgdialog;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.UiThreadUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.rct.mgdialog.callback.ItemCallback;
import com.garmetor.partner.rct.mgdialog.callback.InputCallback;

public class RNRctDialogModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;
    /**
     * Accepted TYPE values, matched case-sensitively with TextUtils.equals.
     */
    private final String DIALOG_TYPE_ALERT = "alert";
    private final String DIALOG_TYPE_CONFIRM = "confirm";
    private final String DIALOG_TYPE_PASSWORD = "password";
    private final String DIALOG_TYPE_LIST = "list";
    public RNRctDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "Dialog";
    }
    /**
     * Text for the current request; reset to empty strings before each parse so that omitted keys
     * do not keep an earlier request's text.
     */
    String dialogTitle;
    String dialogContent;
    String sureText;
    String cancelText;
    @ReactMethod
    public void show(ReadableMap options, final Callback callback) {
        // Checked before getString so a request without TYPE ends early with typeError; recreate
        // has not run yet, so the fields keep their previous values.
        if (!options.hasKey("TYPE")) {
            callback.invoke("typeError");
            return;
        }
        final String pluginType = options.getString("TYPE");
        recreate();
        ReadableMapKeySetIterator it = options.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            // Keys outside these four, including TYPE and list, are ignored by this loop.
            switch (key) {
                case "title":
                    dialogTitle = options.getString(key);
                    break;
                case "content":
                    dialogContent = options.getString(key);
                    break;
                case "sureText":
                    sureText = options.getString(key);
                    break;
                case "cancelText":
                    cancelText = options.getString(key);
                    break;
            }
        }
        final String dialogTitle = this.dialogTitle;
        final String dialogContent = this.dialogContent;
        final String sureText = this.sureText;
        final String cancelText = this.cancelText;
        // Each branch posts to the UI thread. The runnable reads copies of the fields taken after
        // the loop above has filled them.
        if (TextUtils.equals(DIALOG_TYPE_ALERT, pluginType)) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity is looked up when the runnable runs, not when show was called.
                    DialogHelper.showAlert(getCurrentActivity(),
                            dialogTitle, dialogContent, sureText, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    // The alert has a single button, so onSure is its only result.
                                    callback.invoke("onSure");
                                }
                            }, false);
                }
            });
        } else if (TextUtils.equals(DIALOG_TYPE_CONFIRM, pluginType)) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showConfirm(getCurrentActivity(),
                            dialogTitle, dialogContent, false, sureText,
                            new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    // Sure and cancel share one callback and are told apart only
                                    // by the string passed.
                                    callback.invoke("onSure");
                                }
                            }, cancelText, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    callback.invoke("onCancel");
                                }
                            });
                }
            });
        } else if (TextUtils.equals(DIALOG_TYPE_PASSWORD, pluginType)) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showPassword(getCurrentActivity(),
                            dialogTitle, sureText, new InputCallback() {
                                @Override
                                public void onInput(String input) {
                                    // Passes the typed text as the single result, whereas the
                                    // cancel button passes onCancel.
                                    callback.invoke(input);
                                }
                            }, cancelText, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    callback.invoke("onCancel");
                                }
                            });
                }
            });
        } else if (TextUtils.equals(DIALOG_TYPE_LIST, pluginType)) {
            // Read here, on the calling thread, and handed unparsed to showList, which decides its
            // format; recreate does not touch it because it is not a field.
            final String listString = options.getString("list");
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showList(getCurrentActivity(), dialogTitle, cancelText,
                            listString, new ItemCallback() {
                                @Override
                                public void onItem(int position, String value) {
                                    // Only the item's value is returned; its position is dropped.
                                    callback.invoke(value);
                                }
                            });
                }
            });
        }
    }

    /**
     * Sets empty strings, so a text key left out of the request reaches DialogHelper as empty
     * text.
     */
    private void recreate() {
        dialogTitle = "";dialogContent="";sureText="";cancelText="";
    }
}
