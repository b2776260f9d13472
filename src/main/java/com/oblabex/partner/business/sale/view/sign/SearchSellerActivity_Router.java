/*
 * Carries the launch extras of SearchSellerActivity. bind copies the dataList extra into the
 * activity's accounts field. The static intent methods return a builder aimed at that activity,
 * started from a context, a platform fragment or a support fragment.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;
import com.oblabex.partner.business.sale.data.model.ChildAccount;

import java.util.List;

public class SearchSellerActivity_Router implements RouteBinder {
    /**
     * Key of the extra that holds the account list as a JSON string.
     */
    public static final String EXTRA_DATALIST = "dataList";
    @Override
    public void bind(Object target, Bundle extras) {
        SearchSellerActivity dest = (SearchSellerActivity)target;
        // With no extras or no such key, accounts is left untouched.
        if (extras != null && extras.containsKey(EXTRA_DATALIST)) {
            // The anonymous TypeToken keeps the element type, so Gson builds ChildAccount objects
            // rather than generic maps; the cast above requires target to be a
            // SearchSellerActivity.
            dest.accounts = new Gson().fromJson(extras.getString(EXTRA_DATALIST), new TypeToken<List<ChildAccount>>(){}.getType());
        }
    }

    public static SearchSellerIntentBuilder intent(Context context) {
        return new SearchSellerIntentBuilder(context, SearchSellerActivity.class);
    }

    public static SearchSellerIntentBuilder intent(Fragment fragment) {
        return new SearchSellerIntentBuilder(fragment, SearchSellerActivity.class);
    }

    public static SearchSellerIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new SearchSellerIntentBuilder(supportFragment, SearchSellerActivity.class);
    }

    /**
     * Adds no typed setters of its own; everything beyond the target class comes from
     * BaseIntentBuilder.
     */
    public static class SearchSellerIntentBuilder extends BaseIntentBuilder<SearchSellerIntentBuilder>{

        public SearchSellerIntentBuilder(Context context, Class<?> cls) {
            super(context, cls);
        }

        public SearchSellerIntentBuilder(Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        public SearchSellerIntentBuilder(androidx.fragment.app.Fragment supportFragment, Class<?> cls) {
            super(supportFragment, cls);
        }

    }

}
