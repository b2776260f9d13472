package com.garmetor.router.binder;

import com.garmetor.router.template.Injector;

/**
 * The "<receiver class>_Router" companions that copy routed extras into their screen. The same
 * contract as Injector, so ParamInjector runs them.
 */
public interface RouteBinder extends Injector {
}
