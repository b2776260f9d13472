/*
 * Fills RoomSearchActivity's communityId and isAllowRedirect from a Bundle, and builds Intents
 * that carry them. bind writes a field only when the bundle exists and contains its key; otherwise
 * isAllowRedirect keeps its true default and communityId stays null. The intent overloads cover a
 * Context, a platform Fragment and an AndroidX Fragment.
 */
package com.oblabex.partner.base.business.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomSearchActivity_Router implements Injector
{
    public static final String EXTRA_COMMUNITYID = "communityId";
    public static final String EXTRA_ISALLOWREDIRECT = "isAllowRedirect";

    @Override
    public void bind(Object object, Bundle savedInstanceState)
    {
        RoomSearchActivity targetObject = (RoomSearchActivity) object;
        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey(EXTRA_COMMUNITYID))
            {
                // The int read is boxed into the Integer field that onQuery and onLoadMore pass to
                // the presenter.
                targetObject.communityId = savedInstanceState.getInt(EXTRA_COMMUNITYID);
            }
            if (savedInstanceState.containsKey(EXTRA_ISALLOWREDIRECT))
            {
                // Setting false makes onItemSelected finish instead of following a row's redirect.
                targetObject.isAllowRedirect = savedInstanceState.getBoolean(EXTRA_ISALLOWREDIRECT);
            }
        }
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context, RoomSearchActivity.class);
    }
    public static IntentBuilder intent(Fragment fragment)
    {
        return new IntentBuilder(fragment, RoomSearchActivity.class);
    }
    public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment)
    {
        return new IntentBuilder(supportFragment, RoomSearchActivity.class);
    }
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder>
    {
        public IntentBuilder(Context context , Class<?> clazz) {
            super(context, clazz);
        }
        public IntentBuilder(Fragment fragment , Class<?> clazz) {
            super(fragment, clazz);
        }
        public IntentBuilder(androidx.fragment.app.Fragment fragment , Class<?> clazz) {
            super(fragment, clazz);
        }
        /**
         * Returns this builder so that calls chain before the launch.
         */
        public IntentBuilder withCommunityId(Integer communityId){
            super.withSerializable(EXTRA_COMMUNITYID, communityId);
            return this;}
        /**
         * Pass false for pick-only use, where rows never navigate away.
         */
        public IntentBuilder withAllowRedirect(boolean isAllowRedirect){
            super.withBoolean(EXTRA_ISALLOWREDIRECT, isAllowRedirect);
            return this;}
    }

}
