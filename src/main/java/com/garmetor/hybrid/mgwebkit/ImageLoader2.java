package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader2 {
    void load(Context context, ImageView view, String src);
}
