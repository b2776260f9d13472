/*
 * Supplies a WebFileChooser as the FileChooserHost for a given Activity, so web pages get the
 * chooser that can open the photo picker.
 */
package com.oblabex.partner.hybrid.filechooser;

import android.app.Activity;

import com.garmetor.hybrid.mgwebkit.FileChooserHost;

public class WebFileChooserFactory extends FileChooserHost.FileChooserHostFactory {
    @Override
    public FileChooserHost create(Activity context) {
        return new WebFileChooser(context);
    }
}
