package com.garmetor.partner.mgreactnative.rn.preload;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Shows a root view prepared ahead of time by ReactViewPreloader instead of creating and starting
 * one itself.
 */
@Instrumented
public abstract class MGReactFragment extends Fragment {
    private ReactRootView reactRootView;


    /**
     * Fetches the preloaded root view registered under this fragment's component name.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Looked up on attach, so getComponentName must already return its final value before the
        // fragment is attached.
        reactRootView = ReactViewPreloader.getRootView(getComponentName());
    }


    /**
     * Called to have the fragment instantiate its user interface view.
     * This will be called between
     * {onCreate(android.os.Bundle)} and {@link #onActivityCreated(android.os.Bundle)}.
     *
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The same preloaded instance is returned whenever the view is created; this fragment
        // never builds a new one.
        return reactRootView;
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        // Nothing is released here, so this fragment never unmounts the preloaded root view.
        super.onDestroy();
    }

    /**
     * 以组件名作为注册的 jsModuleName
     */
    public abstract String getComponentName();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These overrides forward hidden, pause, resume and visibility changes to the GrowingIO
        // SDK after the framework call.
        VdsAgent.onFragmentHiddenChanged(this, hidden);

    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);

    }
}
