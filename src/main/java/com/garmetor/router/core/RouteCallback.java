/*
 * Four no-argument callbacks, one per routing outcome named by its method.
 */
package com.garmetor.router.core;

public interface RouteCallback {
    void onFound();

    void onLost();

    void onArrival();

    void onInterrupt();

}
