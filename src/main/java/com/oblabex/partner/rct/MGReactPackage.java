/*
 * Supplies the native side of the React screens. createNativeModules builds a fresh set of nine
 * modules, each wrapping the given context. No JavaScript modules or view managers are
 * contributed. React Native calls these methods while setting up an instance, so a module added to
 * the list becomes reachable from JS under its name.
 */
package com.oblabex.partner.rct;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.garmetor.partner.mgreactnative.module.ActivityFinishNativeModule;
import com.garmetor.partner.mgreactnative.module.AuthControlNativeModule;
import com.garmetor.partner.mgreactnative.module.RequestHeaderModule;
import com.garmetor.partner.mgreactnative.module.RouteNativeModule;
import com.garmetor.partner.rct.mgcalendar.ReactDatePickerDialogModule;
import com.garmetor.partner.rct.mgdialog.RNRctDialogModule;
import com.oblabex.partner.rct.module.MGDeviceInfo;
import com.oblabex.partner.rct.module.MGHttp;
import com.oblabex.partner.rct.module.MGToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 注册提供给RN的Native模块。JS finds each module by its getName(); "FinishNativeModule" is
 * served by ActivityFinishNativeModule.
 */
public class MGReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list and new module objects are made on each call, so no module is shared between
        // React contexts.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RouteNativeModule(reactContext));
        modules.add(new ActivityFinishNativeModule(reactContext));
        modules.add(new AuthControlNativeModule(reactContext));
        modules.add(new RequestHeaderModule(reactContext));
        modules.add(new MGHttp(reactContext));
        modules.add(new MGDeviceInfo(reactContext));
        modules.add(new MGToast(reactContext));
        modules.add(new ReactDatePickerDialogModule(reactContext));
        modules.add(new RNRctDialogModule(reactContext));
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // An empty list rather than null; this package registers no JavaScript modules.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No view managers, so this package adds no native UI components.
        return Collections.emptyList();
    }
}
