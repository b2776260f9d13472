package com.garmetor.router.builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * Intent builder of the generated *_Router companions: it starts its target from a context, a
 * platform fragment, an androidx fragment or a support-library fragment, whichever created it.
 */
public abstract class BaseIntentBuilder<I extends BaseIntentBuilder<I>> extends IntentBuilder<I> {

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    private android.support.v4.app.Fragment v4Fragment;

    public BaseIntentBuilder(Context context, Class<?> targetClass) {
        super(context, targetClass);
    }

    public BaseIntentBuilder(Fragment fragment, Class<?> targetClass) {
        super(fragment.getActivity(), targetClass);
        this.fragment = fragment;
    }

    public BaseIntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> targetClass) {
        super(fragment.getActivity(), targetClass);
        this.supportFragment = fragment;
    }

    public BaseIntentBuilder(android.support.v4.app.Fragment fragment, Class<?> targetClass) {
        super(fragment.getActivity(), targetClass);
        this.v4Fragment = fragment;
    }

    public RouteResult navigate() {
        return startForResult(-1);
    }

    /**
     * A negative request code starts the target without expecting a result.
     */
    public RouteResult startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (v4Fragment != null) {
            v4Fragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        return new RouteResult(context);
    }
}
