/*
 * Implementations decide how the image at src gets into the view.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, ImageView view, String src);
}
