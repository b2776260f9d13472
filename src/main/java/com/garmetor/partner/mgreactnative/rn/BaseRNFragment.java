package com.garmetor.partner.mgreactnative.rn;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The host Activity must implement ReactInstanceManagerProvider, or the cast in createReactView
 * throws ClassCastException.
 */
@Instrumented
public abstract class BaseRNFragment extends Fragment {
    private ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;

    /**
     * Called to create the content view for this Fragment.
     * use in rn
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the Fragment,
     * @param container          If non-null, this is the parent view that the Fragment's
     *                           UI should be attached to.
     * @param savedInstanceState If non-null, a Fragment is reconstructing
     *                           its state from a previous saved state.
     * @return the React root view for the Fragment's UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createReactView(inflater, container, savedInstanceState);
    }

    public ReactRootView createReactView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactRootView = new ReactRootView(getActivity());
        // Only the manager is fetched here. The app is started later, in onActivityCreated, once
        // the view has been returned.
        reactInstanceManager = ((ReactInstanceManagerProvider) getActivity()).getReactInstanceManager();
        return reactRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on createReactView having set both fields first. Starts with no initial props,
        // under the name returned by getComponentName.
        reactRootView.startReactApplication(reactInstanceManager, getComponentName(), null);
    }

    /**
     * Name of the JS component registered with AppRegistry that this fragment renders.
     */
    public abstract String getComponentName();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each VdsAgent call runs after its super call and forwards the lifecycle change to the
        // GrowingIO SDK for page tracking.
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
