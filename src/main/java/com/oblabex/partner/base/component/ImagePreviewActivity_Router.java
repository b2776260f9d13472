/*
 * Passes launch data to ImagePreviewActivity as string extras: the title as is and
 * ImagePreviewParams as JSON text. The nested builder writes those extras and bind reads them back
 * into the activity's fields. Both sides must therefore use the same keys and the same Gson round
 * trip.
 */
package com.oblabex.partner.base.component;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.base.model.params.ImagePreviewParams;

public class ImagePreviewActivity_Router implements Injector {

    /**
     * Key for ImagePreviewParams serialized by Gson into a string, not a Parcelable.
     */
    public static final String EXTRA_PARAMS = "params";

    public static final String EXTRA_TITLE = "title";

    @Override
    public void bind(Object target, Bundle data) {
        ImagePreviewActivity host = (ImagePreviewActivity) target;
        if (data == null) {
            return;
        }
        if (data.containsKey(EXTRA_TITLE)) {
            host.title = data.getString(EXTRA_TITLE);
        }
        if (data.containsKey(EXTRA_PARAMS)) {
            // Uses a default Gson, so deserialization follows Gson's default field rules rather
            // than the static-only exclusion used by getGson.
            host.params = new Gson().fromJson(data.getString(EXTRA_PARAMS), ImagePreviewParams.class);
        }
    }

    /**
     * Starting points from a Context, a framework Fragment or an androidx Fragment, each returning
     * a builder aimed at ImagePreviewActivity.
     */
    public static ImagePreviewIntentBuilder intent(Context context) {
        return new ImagePreviewIntentBuilder(context, ImagePreviewActivity.class);
    }

    public static ImagePreviewIntentBuilder intent(Fragment fragment) {
        return new ImagePreviewIntentBuilder(fragment, ImagePreviewActivity.class);
    }

    public static ImagePreviewIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new ImagePreviewIntentBuilder(fragment, ImagePreviewActivity.class);
    }

    public static class ImagePreviewIntentBuilder extends ActivityBuilder<ImagePreviewIntentBuilder> {

        public ImagePreviewIntentBuilder(Context context, Class cls) {
            super(context, cls);
        }

        public ImagePreviewIntentBuilder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        public ImagePreviewIntentBuilder(androidx.fragment.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        public ImagePreviewIntentBuilder withParams(ImagePreviewParams params) {
            super.withString(EXTRA_PARAMS, new Gson().toJson(params));
            return this;
        }

        public ImagePreviewIntentBuilder withTitle(String title) {
            super.withString(EXTRA_TITLE, title);
            return this;
        }
    }
}
