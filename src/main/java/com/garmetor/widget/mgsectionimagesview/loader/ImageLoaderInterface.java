/*
 * Contract for putting an image, given as any path object, into an ImageView.
 */
package com.garmetor.widget.mgsectionimagesview.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoaderInterface extends Serializable {
     void displayImage(Context context, Object path, ImageView imageView);
}
