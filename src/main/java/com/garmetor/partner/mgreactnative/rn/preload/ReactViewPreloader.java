package com.garmetor.partner.mgreactnative.rn.preload;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import java.util.HashMap;
import java.util.Map;

/**
 * 预加载RN页面：root views started ahead of time, one per component name, for MGReactFragment.
 */
public class ReactViewPreloader {

    private static final Map<String, ReactRootView> CACHE = new HashMap<>();

    /**
     * Starts the component on a new root view unless one is already cached under its name.
     */
    public static void preLoad(Activity activity, ReactInstanceManager reactInstanceManager, String componentName) {
        if (CACHE.containsKey(componentName)) {
            return;
        }
        ReactRootView rootView = new ReactRootView(activity);
        rootView.startReactApplication(reactInstanceManager, componentName, null);
        CACHE.put(componentName, rootView);
    }

    /**
     * The preloaded root view, or null when the component was not preloaded.
     */
    public static ReactRootView getRootView(String componentName) {
        return CACHE.get(componentName);
    }
}
