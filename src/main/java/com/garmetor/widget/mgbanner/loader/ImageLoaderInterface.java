package com.garmetor.widget.mgbanner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and shows a page's data in it.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
