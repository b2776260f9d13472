/*
 * Builds launch intents for PosterMainActivity and copies their extras back onto it. The intent
 * overloads accept a Context, a platform Fragment or an androidx Fragment. The Builder's setters
 * store index and roomId under the same keys that bind reads, and the activity calls Router.inject
 * before it builds its pager.
 */
package com.oblabex.partner.zgg.view.poster;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class PosterMainActivity_Router implements Injector {

    /**
     * Extra keys; bind reads the same literal strings.
     */
    public static final String EXTRA_INDEX = "index";

    public static final String EXTRA_ROOMID = "roomId";

    public static PosterMainActivity_Router.Builder intent(Context context) {
        return new PosterMainActivity_Router.Builder(context, PosterMainActivity.class);
    }

    public static PosterMainActivity_Router.Builder intent(Fragment fragment) {
        return new PosterMainActivity_Router.Builder(fragment, PosterMainActivity.class);
    }

    public static PosterMainActivity_Router.Builder intent(androidx.fragment.app.Fragment fragment) {
        return new PosterMainActivity_Router.Builder(fragment, PosterMainActivity.class);
    }

    /**
     * Copies roomId and index from the bundle onto the activity's package-private fields. A null
     * bundle or a missing key leaves a field unchanged, so index stays 0 and roomId null unless
     * they were set earlier.
     */
    @Override
    public void bind(Object object, Bundle bundle) {
        PosterMainActivity activity = (PosterMainActivity) object;
        if(bundle != null){
            if(bundle.containsKey("roomId")){
                activity.roomId = bundle.getString("roomId");
            }
            if(bundle.containsKey("index")){
                activity.index = bundle.getInt("index");
            }
        }
    }

    /**
     * Each setter returns the builder, so calls can be chained before navigation.
     */
    public static class Builder extends ActivityBuilder<PosterMainActivity_Router.Builder> {

        public Builder(Context context, Class activityClass) {
            super(context, activityClass);
        }

        public Builder(Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public Builder(androidx.fragment.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public PosterMainActivity_Router.Builder setIndex(int index) {
            super.withInt(EXTRA_INDEX, index);
            return this;
        }

        public PosterMainActivity_Router.Builder setRoomId(String roomId) {
            super.withString(EXTRA_ROOMID, roomId);
            return this;
        }
    }
}
