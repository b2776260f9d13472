/*
 * Empty result object; its constructor keeps nothing from the context.
 */
package com.garmetor.router.builder;

import android.content.Context;

public final class RouteResult {
    public RouteResult(Context context) {

    }

}
