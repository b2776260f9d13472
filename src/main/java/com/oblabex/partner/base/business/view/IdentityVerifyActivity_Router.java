/*
 * Moves bizType, picGroupId and isUploadServer between a Bundle and IdentityVerifyActivity. bind
 * reads each key only when the bundle is present and holds that key, so absent keys leave the
 * fields at their defaults: 0, 0 and false. The static intent overloads start a builder for a
 * Context, a platform Fragment or an AndroidX Fragment. Each with method stores one value under
 * the key bind reads and returns the builder for chaining.
 */
package com.oblabex.partner.base.business.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class IdentityVerifyActivity_Router implements Injector
{
    public static final String EXTRA_BIZTYPE = "bizType";
    public static final String EXTRA_ISUPLOADSERVER = "isUploadServer";
    public static final String EXTRA_PICGROUPID = "picGroupId";

    @Override
    public void bind(Object object, Bundle savedInstanceState)
    {
        IdentityVerifyActivity targetObject = (IdentityVerifyActivity) object;
        if (savedInstanceState != null)
        {
            // These two ints reach IdCardPresenter's constructor in the activity's onCreate.
            if (savedInstanceState.containsKey(EXTRA_BIZTYPE))
            {
                targetObject.bizType = savedInstanceState.getInt(EXTRA_BIZTYPE);
            }
            if (savedInstanceState.containsKey(EXTRA_PICGROUPID))
            {
                targetObject.picGroupId = savedInstanceState.getInt(EXTRA_PICGROUPID);
            }
            if (savedInstanceState.containsKey(EXTRA_ISUPLOADSERVER))
            {
                // Decides whether the confirm button calls showCardInfos or showCardInfo.
                targetObject.isUploadServer = savedInstanceState.getBoolean(EXTRA_ISUPLOADSERVER);
            }
        }
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context, IdentityVerifyActivity.class);
    }
    public static IntentBuilder intent(Fragment fragment)
    {
        return new IntentBuilder(fragment, IdentityVerifyActivity.class);
    }
    public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment)
    {
        return new IntentBuilder(supportFragment, IdentityVerifyActivity.class);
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
         * Stored with withInt, matching the getInt read in bind.
         */
        public IntentBuilder withBizType(int bizType){
            super.withInt(EXTRA_BIZTYPE, bizType);
            return this;}
        /**
         * Stored with withBoolean under the key that bind reads with getBoolean.
         */
        public IntentBuilder withUploadServer(boolean isUploadServer){
            super.withBoolean(EXTRA_ISUPLOADSERVER, isUploadServer);
            return this;}
        public IntentBuilder withPicGroupId(int picGroupId){
            super.withInt(EXTRA_PICGROUPID, picGroupId);
            return this;}
    }

}
