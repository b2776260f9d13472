/*
 * Holds the pluggable hooks of the web kit, set through package-private setters: title bar
 * factory, image loader, permission requester, JS event listener, bridge handler class and user
 * agent. The other methods forward to these hooks or return them. Construction starts the X5
 * environment through QbSdk with the application context. Every forwarding method does nothing, or
 * returns null, while its hook is unset, so hooks may be left out or set after construction.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.garmetor.hybrid.mgwebkit.model.JSEvent;
import com.tencent.smtt.sdk.QbSdk;

class WebKitManager {
    private FileChooserHost.FileChooserHostFactory titleBarFactory;
    private ImageLoader imageLoader;
    private PermissionHelper permissionRequester;
    private JSEventListener eventHandler;
    private Class<? extends JsBridgeHandler> webViewClass;
    private String userAgent;

    WebKitManager(Context context) {
        // The init outcome reaches this callback, not the constructor; it only logs the view
        // result under tag "app".
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // The application context is used so that no short-lived context such as an Activity is
        // handed to the SDK.
        QbSdk.initX5Environment(context.getApplicationContext(), cb);
    }

    FileChooserHost createTitleBar(Activity activity) {
        // Callers must handle null, which comes back whenever no factory has been set.
        return titleBarFactory != null ? titleBarFactory.create(activity) : null;

    }

    Class<? extends JsBridgeHandler> getWebViewClass() {
        return webViewClass;
    }

    String getUserAgent() {
        return userAgent;
    }

    void loadImage(Context context, ImageView target, String url) {
        if (imageLoader != null)
            imageLoader.load(context, target, url);
    }

    /**
     * With no requester set, the callback is never called, so a caller waiting on it gets no
     * answer.
     */
    void requestPermissions(Activity activity, PermissionHelper.PermissionCallback callback, String... permissions) {
        if (permissionRequester != null)
            permissionRequester.requestPermissions(activity, callback, permissions);
    }

    void dispatchEvent(JSEvent event) {
        // Events are dropped when no handler is registered.
        if (eventHandler != null)
            eventHandler.onJsEvent(event);
    }

    void setTitleBarFactory(FileChooserHost.FileChooserHostFactory factory) {
        this.titleBarFactory = factory;
    }

    void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    void setPermissionRequester(PermissionHelper permissionRequester) {
        this.permissionRequester = permissionRequester;
    }

    void setEventHandler(JSEventListener eventHandler) {
        this.eventHandler = eventHandler;
    }

    void setWebViewClass(Class<? extends JsBridgeHandler> webViewClass) {
        this.webViewClass = webViewClass;
    }

    void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
