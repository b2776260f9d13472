/*
 * Intent builder that launches its target activity from the source it was built with. navigate is
 * startForResult with request code -1. startForResult picks the source in this order: a support
 * fragment, then a platform fragment, then an Activity context, then any other Context. Each
 * constructor sets at most one fragment field, so at most one fragment branch can apply.
 */
package com.garmetor.router.builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public abstract class ActivityBuilder<I extends ActivityBuilder<I>> extends BaseIntentBuilder<I> {

    private Bundle options;

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public ActivityBuilder(Context context, Class<?> targetClass){
        super(context, targetClass);
    }

    public ActivityBuilder(Fragment fragment, Class<?> targetClass){
        // The builder's context is the fragment's host activity.
        super(fragment.getActivity(), targetClass);
        this.fragment = fragment;
    }

    public ActivityBuilder(androidx.fragment.app.Fragment fragment, Class<?> targetClass){
        super(fragment.getActivity(), targetClass);
        this.supportFragment = fragment;
    }

    @Override
    public final RouteResult navigate() {
        // Android treats a negative request code as a launch that delivers no result.
        return startForResult(-1);
    }

    @Override
    public RouteResult startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(intent, requestCode, options);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, options);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, options);
            } else {
                context.startActivity(intent);
            }
        }
        // The returned RouteResult carries nothing about the launch.
        return new RouteResult(context);
    }

}
