/*
 * Routes a web page's file-chooser request to an in-app photo picker when the page accepts exactly
 * one image type, and hands every other request to the base chooser. onShowFileChooser stores the
 * page's callback in the inherited multiFileCallback field and launches the picker with request
 * code 20001. onActivityResult must later receive that same code to read the picked URIs and
 * answer the callback. Each callback is cleared once it is answered, so it is answered only once.
 */
package com.oblabex.partner.hybrid.filechooser;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.garmetor.hybrid.mgfilechooser.BaseFileChooser;
import com.garmetor.partner.gallery.picselector.util.ActivityLauncher;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.util.List;

public class WebFileChooser extends BaseFileChooser {

    public WebFileChooser(Activity context) {
        super(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20001, the one used to launch the photo picker, is handled; other
        // codes pass through untouched.
        switch (requestCode) {
            case 20001: {
                // On cancel or failure both pending callbacks get null so the page's chooser is
                // released and can open again, then both are cleared.
                if (resultCode != Activity.RESULT_OK) {
                    if (multiFileCallback != null) {
                        multiFileCallback.onReceiveValue(null);
                        multiFileCallback = null;
                    }
                    if (singleFileCallback != null) {
                        singleFileCallback.onReceiveValue(null);
                        singleFileCallback = null;
                    }
                    return;
                }
                Uri[] results = null;
                if (data != null) {
                    // Without extras the result is read as a ClipData multi-select list and then
                    // as a single data URI; when both are present, the data URI replaces the list.
                    if (data.getExtras() == null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    } else {
                        // With extras, the picked URIs come from the "extra_result_selected_uri"
                        // list, and a missing list leaves results null.
                        List<Uri> result = data.getExtras().getParcelableArrayList("extra_result_selected_uri");
                        results = result != null ? result.toArray(new Uri[0]) : null;
                    }
                }
                if (multiFileCallback != null) {
                    multiFileCallback.onReceiveValue(results);
                    multiFileCallback = null;
                } else if (singleFileCallback != null) {
                    // A single-file callback gets only the first URI, or null when nothing came
                    // back.
                    singleFileCallback.onReceiveValue(results == null ? null : results[0]);
                    singleFileCallback = null;
                }
            }
            break;
        }
    }


    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // mode 1: multiple files may be selected
        boolean multiple = fileChooserParams.getMode() == 1;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes.length == 1 && acceptTypes[0].toLowerCase().contains("image/")) {
            multiFileCallback = filePathCallback;
            Intent intent = new Intent(getContext(), PhotoSelectorActivity.class);
            intent.putExtra("upload_origin", true);
            // Mode 1 lets the picker select up to 10 images; any other mode caps it at 1.
            if (multiple) {
                intent.putExtra("maxcount", 10);
            } else {
                intent.putExtra("maxcount", 1);
            }
            ActivityLauncher.startForResult((Activity) getContext(), intent, 20001);
        } else {
            super.onShowFileChooser(filePathCallback, fileChooserParams);
        }
    }
}
