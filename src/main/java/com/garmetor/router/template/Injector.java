/*
 * Binder that ParamInjector loads per receiver class and calls with its Bundle.
 */
package com.garmetor.router.template;

import android.os.Bundle;

public interface Injector {
    void bind(Object receiver, Bundle params);
}
