/*
 * Binds a Bundle into a receiver through a generated Injector named after the receiver's class
 * plus "_Router". Binders are cached by class name, up to 50. Any class whose lookup or bind once
 * threw is skipped from then on, without retry.
 */
package com.garmetor.router.core;

import android.os.Bundle;
import android.util.LruCache;

import com.garmetor.router.template.Injector;

import java.util.ArrayList;
import java.util.List;

public class ParamInjector {

    private LruCache<String, Injector> bindersCache = new LruCache<>(50);
    private List<String> failedClasses = new ArrayList<>();

    public void injectParams(Object receiver, Bundle params) {
        String name = receiver.getClass().getName();
        try {
            if (!failedClasses.contains(name)) {
                Injector binder = bindersCache.get(name);
                if (binder == null) {
                    // Example: com.app.MainActivity loads com.app.MainActivity_Router, built with
                    // its no-arg constructor.
                    Class<?> aClass = Class.forName(receiver.getClass().getName() + "_Router");
                    binder = (Injector) aClass.getConstructor().newInstance();
                }
                binder.bind(receiver, params);
                // 放入缓存
                bindersCache.put(name, binder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failedClasses.add(name);
        }
    }
}
