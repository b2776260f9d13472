/*
 * Turns both of the engine's file requests, the single-file one and the array one, into one
 * content-picker intent started under REQUEST_CODE. It keeps the waiting callback so the result
 * can be delivered later.
 */
package com.garmetor.hybrid.mgfilechooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garmetor.hybrid.mgwebkit.FileChooserHost;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Picks files for a page's file input with the system picker. The picked files come back to
 * onActivityResult under REQUEST_CODE, where the subclass hands them to the waiting callback.
 */
public abstract class BaseFileChooser extends FileChooserHost {

    /**
     * onActivityResult must match this code to know that the result came from this picker.
     */
    public static final int REQUEST_CODE = 20001;

    /**
     * Each request sets only the callback of its own kind, and the subclass answers whichever one
     * is waiting.
     */
    protected ValueCallback<Uri[]> multiFileCallback;
    protected ValueCallback<Uri> singleFileCallback;

    public BaseFileChooser(Activity context) {
        super(context);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        singleFileCallback = uploadMsg;
        startActivityForResultSafely(pickIntent(new String[]{acceptType}, false), REQUEST_CODE);
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        multiFileCallback = filePathCallback;
        // Multiple selection is allowed only when the page's input asks for it.
        boolean multiple = fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
        startActivityForResultSafely(pickIntent(fileChooserParams.getAcceptTypes(), multiple), REQUEST_CODE);
    }

    private static Intent pickIntent(String[] acceptTypes, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String type = acceptTypes != null && acceptTypes.length == 1 && !TextUtils.isEmpty(acceptTypes[0]) ? acceptTypes[0] : "*/*";
        intent.setType(type);
        if (acceptTypes != null && acceptTypes.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }
}
