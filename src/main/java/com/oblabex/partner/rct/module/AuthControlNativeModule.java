/*
 * Gives JavaScript the current session's user type and function codes. getAuthCodes answers with
 * an error string when no activity is in front and does nothing for any authName other than
 * "manager". Otherwise it invokes the callback once with a map holding userType and the codes
 * array.
 */
package com.oblabex.partner.rct.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.user.SessionManager;

public class AuthControlNativeModule extends ReactContextBaseJavaModule {
    /**
     * Replaced with a new map on each "manager" call just before it is handed to the callback.
     */
    private WritableMap map;
    final ReactApplicationContext reactContext;

    public AuthControlNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "AuthControlNativeModule";
    }


    @ReactMethod
    public void getAuthCodes(String authName, Callback callback) {
        if (getCurrentActivity() == null) {
            callback.invoke("can't find current Activity");
        } else {
            // For any other name the callback is never invoked, so a JavaScript caller waiting on
            // it gets no reply.
            if (!TextUtils.equals(authName, "manager")) {
                return;
            }
            WritableArray array = Arguments.createArray();
            User userInfo = SessionManager.getInstance().user;
            // With no logged-in user or no function list, codes is sent as an empty array rather
            // than left out.
            if (userInfo != null && userInfo.functionList != null) {
                for (int i = 0; i < userInfo.functionList.size(); i++) {
                    array.pushString(userInfo.functionList.get(i).fcode);
                }
            }
            map = Arguments.createMap();
            map.putInt("userType", SessionManager.getInstance().userType);
            map.putArray("codes", array);
            callback.invoke(map);
        }
    }
}
