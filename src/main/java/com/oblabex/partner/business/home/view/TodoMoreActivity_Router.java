package com.oblabex.partner.business.home.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class TodoMoreActivity_Router implements Injector {


    /**
     * The self-typed generic lets chained builder calls keep returning IntentBuilder.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

        public IntentBuilder(Context mContext, Class<?> mTargetClass) {
            super(mContext, mTargetClass);
        }

        public IntentBuilder(Fragment mFragment, Class<?> mTargetClass) {
            super(mFragment, mTargetClass);
        }
        public IntentBuilder(androidx.fragment.app.Fragment mFragment, Class<?> mTargetClass) {
            super(mFragment, mTargetClass);
        }

    }

    public static IntentBuilder intent(Context mContext) {
        return new IntentBuilder(mContext,TodoMoreActivity.class);
    }

    public static IntentBuilder intent(Fragment mFragment) {
        return new IntentBuilder(mFragment,TodoMoreActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment mFragment) {
        return new IntentBuilder(mFragment,TodoMoreActivity.class);
    }


    @Override
    public void bind(Object target, Bundle bundle) {
    }
}
