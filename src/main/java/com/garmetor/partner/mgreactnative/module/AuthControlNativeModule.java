/*
 * Gives React Native JavaScript the function codes of the signed-in user, read from the
 * UserManager singleton, through one callback. getAuthCodes answers once per call: an object with
 * userType and a codes array when an Activity is current and the requested type is "manager", or
 * an error string otherwise. JS must therefore tell the two reply shapes apart.
 */
package com.garmetor.partner.mgreactnative.module;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.session.UserManager;

public class AuthControlNativeModule extends ReactContextBaseJavaModule {
    final ReactApplicationContext reactContext;
    private WritableMap map;
    public AuthControlNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "AuthControlNativeModule";
    }

    @ReactMethod
    public void getAuthCodes(String userType, Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Only the exact user type "manager" gets the codes; for any other value the callback
            // gets a plain string.
            if (TextUtils.equals(userType, "manager")) {
                WritableArray writableArray = Arguments.createArray();
                User user = UserManager.getInstance().user;
                // A missing user or a missing function list still answers with an empty codes
                // array rather than an error.
                if (user != null && user.functionList != null) {
                    for (int i = 0; i < user.functionList.size(); i++) {
                        writableArray.pushString(user.functionList.get(i).fcode);
                    }
                }
                map = Arguments.createMap();
                // userType here is the integer kept by UserManager, not the string argument
                // checked above.
                map.putInt("userType", UserManager.getInstance().userType);
                map.putArray("codes", writableArray);
                callback.invoke(map);
            } else {
                callback.invoke("unsupported user type");
            }

        } else {
            callback.invoke("can't find current Activity");
        }
    }
}
