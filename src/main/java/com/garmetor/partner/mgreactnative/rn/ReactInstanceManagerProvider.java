package com.garmetor.partner.mgreactnative.rn;

import com.facebook.react.ReactInstanceManager;

/**
 * Implemented by the Activity that hosts a BaseRNFragment; the fragment starts its root view on
 * this manager.
 */
public interface ReactInstanceManagerProvider {
    ReactInstanceManager getReactInstanceManager();
}
