/*
 * Binds the lease detail list screen to its intent extras. The static intent overloads start a
 * DetailIntentBuilder aimed at LeaseDetailInfoListActivity from a Context, a platform Fragment or
 * an AndroidX Fragment. bind copies the title, info and data extras back into the activity's
 * package-private fields. The builder adds no typed setters, so callers put the extras through the
 * inherited ActivityBuilder methods. The data extra must be a JSON string of DetailVo objects, not
 * a parcelable list.
 */
package com.oblabex.partner.lease.info.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.base.model.DetailVo;

import java.util.List;

public class LeaseDetailInfoListActivity_Router implements Injector {

    /**
     * These keys are the only link between whoever fills the intent and bind, so both sides must
     * use the same strings.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_INFO = "info";
    public static final String EXTRA_DATA = "data";

    public static DetailIntentBuilder intent(Context context) {
        return new DetailIntentBuilder(context, LeaseDetailInfoListActivity.class);
    }

    public static DetailIntentBuilder intent(Fragment fragment) {
        return new DetailIntentBuilder(fragment, LeaseDetailInfoListActivity.class);
    }

    public static DetailIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new DetailIntentBuilder(fragment, LeaseDetailInfoListActivity.class);
    }

    /**
     * Copies the extra data of the bundle into the fields of the target.
     *
     * @param target Target object
     * @param bundle A bundle contains extra data
     */
    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws ClassCastException if bind is handed any object other than this
        // activity.
        LeaseDetailInfoListActivity t = (LeaseDetailInfoListActivity) target;
        if (bundle != null) {
            // Each containsKey check means a missing extra leaves the field at its current value
            // rather than setting it to null.
            if (bundle.containsKey(EXTRA_TITLE)) {
                t.title = bundle.getString(EXTRA_TITLE);
            }
            if (bundle.containsKey(EXTRA_INFO)) {
                t.info = bundle.getString(EXTRA_INFO);
            }
            if (bundle.containsKey(EXTRA_DATA)) {
                // The anonymous TypeToken keeps the generic List<DetailVo> type at runtime, so
                // Gson builds DetailVo elements rather than maps. A null string gives a null
                // detailList, and malformed JSON throws JsonSyntaxException.
                t.detailList = new Gson().fromJson(bundle.getString(EXTRA_DATA), new TypeToken<List<DetailVo>>() {
                }.getType());
            }
        }
    }

    public static class DetailIntentBuilder extends ActivityBuilder<DetailIntentBuilder> {

        public DetailIntentBuilder(Context context, Class targetClass) {
            super(context, targetClass);
        }

        public DetailIntentBuilder(Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public DetailIntentBuilder(androidx.fragment.app.Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }


    }
}
