/*
 * Connects a BridgeWebView page to native features. The constructor registers handlers that the
 * page calls by name (loginStatus, auth, toast, phone and image_preview), then pushes the current
 * user as JSON through the page's "userinfo" handler. Each handler reads the data string it
 * receives and turns it into one native action: a sign-out, a dialog, a toast, a call prompt or
 * the image preview screen. context is used for dialogs and navigation, and the logout path casts
 * it to Activity.
 */
package com.oblabex.partner.base.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.util.JsonUtil;
import com.oblabex.partner.base.data.whitelist.ApiService;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.DialogHelper;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.Map;

public class BridgerEventManager {

    private Context context;
    private BridgeWebView webView;
    private Gson gson;

    /**
     * gson may be null; getGson then builds one on first use.
     */
    public BridgerEventManager(Context context, BridgeWebView webView, Gson gson) {
        this.context = context;
        this.webView = webView;
        this.gson = gson;
        registerLoginStatusHandler();
        registerAuthHandler();
        registerToastHandler();
        registerPhoneHandler();
        registerImagePreviewHandler();
        sendUserInfo();
    }

    private void sendUserInfo() {
        // Sends UserManager's user as JSON and passes no response callback.
        webView.callHandler("userinfo", getGson().toJson(UserManager.getInstance().user), null);
    }

    /**
     * Target type for the phone handler's JSON; Gson fills the fields by name.
     */
    private class PhoneInfo implements Serializable {
        String name;
        String phone;
    }

    private void registerPhoneHandler() {
        webView.registerHandler("phone", (handlerName, data, function) -> {
            // Expects data such as {"name":"...","phone":"..."}; a missing key leaves its field
            // null.
            PhoneInfo phoneInfo = getGson().fromJson(data, PhoneInfo.class);
            AlertDialogs.showCallDialog(context, phoneInfo.name, phoneInfo.phone);
        });
    }

    private void registerImagePreviewHandler() {
        webView.registerHandler("image_preview", (handlerName, data, function) -> {
            // Every value read below is cast to String, so the page must send urls, pos and title
            // as strings, with urls holding JSON array text. Example:
            // {"urls":"[\"a.jpg\",\"b.jpg\"]","pos":"1"} opens the preview on the second image.
            Map params = JsonUtil.parseMap(data);
            ImagePreviewParams.Builder builder = new ImagePreviewParams.Builder()
                    .image(getGson().fromJson((String) params.get("urls"), String[].class))
                    .index(Integer.parseInt((String) params.get("pos")));
            ImagePreviewActivity_Router.intent(context)
                    .withTitle((String) params.get("title"))
                    .withParams(builder.build())
                    .navigate();
        });
    }

    private void registerLoginStatusHandler() {
        webView.registerHandler("loginStatus", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // Only the exact text "logout" triggers anything; any other data is ignored.
                if (TextUtils.equals("logout", data)) {
                    //网页通知原生需要退出登录
                    ApiClient.getService(ApiService.class)
                            .signOut(new ReqBase())
                            .map(new RespBodyMapper<>())
                            .compose(new IoMainTransformer<>())
                            .subscribe(resp -> { }, throwable -> { });
                    // The sign-out result and any error are ignored, and the local logout
                    // does not wait for it. context must be an Activity for this cast.
                    UserManager.getInstance().logoutToLogin((Activity) context);
                }
            }
        });
    }

    private void registerAuthHandler() {
        webView.registerHandler("auth", (handlerName, data, function) -> {
            // Only the data "fail" shows the auth failure dialog.
            if ("fail".equals(data)) {
                DialogHelper.showAuthFailDialog(context);
            }
        });
    }

    private void registerToastHandler() {
        // The raw data string becomes the toast text.
        webView.registerHandler("toast", (handlerName, data, function) -> ToastUtils.showToast(data));
    }

    /**
     * Same lazy construction as BaseActivity.getGson; a Gson passed to the constructor is used as
     * is.
     */
    protected Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.STATIC)
                    .create();
        }
        return gson;
    }
}
