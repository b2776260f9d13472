/*
 * Builds launch intents for RenterIdPhotoActivity and injects their extras back into its fields.
 * The builder stores imageList as a Serializable and onlyShow as a boolean under the key
 * constants, and bind reads the same keys into the activity's package-private fields.
 */
package com.oblabex.parnter.lease.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.base.model.ImageVo;

import java.util.ArrayList;

public class RenterIdPhotoActivity_Router implements Injector {


    public static final String EXTRA_IMAGELIST = "imageList";

    public static final String EXTRA_ONLYSHOW = "onlyShow";

    public static RenterIdPhotoIntentBuilder intent(Context context) {
        return new RenterIdPhotoIntentBuilder(context, RenterIdPhotoActivity.class);
    }

    /**
     * Each with method returns the builder so calls can be chained. The three constructors accept
     * a Context, a platform Fragment or an AndroidX Fragment.
     */
    public static class RenterIdPhotoIntentBuilder extends ActivityBuilder<RenterIdPhotoIntentBuilder> {

        public RenterIdPhotoIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public RenterIdPhotoIntentBuilder
            withImageList (ArrayList<ImageVo> imageList) {
            super.withSerializable(EXTRA_IMAGELIST, imageList);
            return this;
        }

        public RenterIdPhotoIntentBuilder
            withOnlyShow (boolean onlyShow) {
            super.withBoolean(EXTRA_ONLYSHOW, onlyShow);
            return this;
        }

        public RenterIdPhotoIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public RenterIdPhotoIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

    }

    public static RenterIdPhotoIntentBuilder intent(Fragment fragment) {
        return new RenterIdPhotoIntentBuilder(fragment, RenterIdPhotoActivity.class);
    }

    public static RenterIdPhotoIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new RenterIdPhotoIntentBuilder(fragment, RenterIdPhotoActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        RenterIdPhotoActivity actiivty = (RenterIdPhotoActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_IMAGELIST)) {
                // The cast to a raw ArrayList checks no element types; the elements are whatever
                // was serialized, which is ImageVo when withImageList was used.
                actiivty.imageList = (ArrayList) bundle.getSerializable(EXTRA_IMAGELIST);
            }
            if (bundle.containsKey(EXTRA_ONLYSHOW)) {
                actiivty.onlyShow = bundle.getBoolean(EXTRA_ONLYSHOW);
            }

        }
    }

}
