/*
 * Static entry point that forwards calls to one shared WebKitManager, created by init. Until init
 * runs, every method returns null or does nothing. Settings made before init are silently lost,
 * and calling init again starts a fresh manager without the earlier settings. The bridge and
 * permission classes rely on requestPermissions and dispatchJSEvent from here.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.garmetor.hybrid.mgwebkit.FileChooserHost.FileChooserHostFactory;
import com.garmetor.hybrid.mgwebkit.PermissionHelper.PermissionCallback;
import com.garmetor.hybrid.mgwebkit.model.JSEvent;

public final class WebkitFacade {
    /**
     * The single manager behind every method; null until init.
     */
    private static WebKitManager delegate;

    public static FileChooserHost getFileChooserListener(Activity activity){
        if (delegate != null) {
            return delegate.createTitleBar(activity);
        } else {
            return null;
        }
    }

    public static Class<? extends JsBridgeHandler> getBridgeClass() {
        if (delegate != null) {
            return delegate.getWebViewClass();
        } else {
            return null;
        }
    }

    public static String getVersion() {
        if (delegate != null) {
            return delegate.getUserAgent();
        } else {
            return null;
        }
    }

    static void loadImage(Context context, ImageView target, String imageUrl) {
        if (delegate != null) {
            delegate.loadImage(context, target, imageUrl);
        }
    }

    public static void init(Context context) {
        // Keeps only the application context, so passing an Activity does not tie the manager to
        // that Activity.
        delegate = new WebKitManager(context.getApplicationContext());
    }

    static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        // With no manager, neither PermissionCallback method is called.
        if (delegate != null) {
            delegate.requestPermissions(activity, callback, permissions);
        }
    }

    public static void dispatchJSEvent(JSEvent event) {
        if (delegate != null) {
            delegate.dispatchEvent(event);
        }
    }

    public static void setFileChooserCallback(FileChooserHostFactory client) {
        if (delegate != null) {
            delegate.setTitleBarFactory(client);
        }
    }

    public static void setWebViewEventListener(ImageLoader webViewEventListener) {
        if (delegate != null) {
            delegate.setImageLoader(webViewEventListener);
        }
    }

    public static void setJsEventListener(JSEventListener jsEventListener) {
        if (delegate != null) {
            delegate.setEventHandler(jsEventListener);
        }
    }

    public static void setPermissions(PermissionHelper permissions) {
        if (delegate != null) {
            delegate.setPermissionRequester(permissions);
        }
    }

    public static void setBridgeClass(Class<? extends JsBridgeHandler> bridgeClass) {
        if (delegate != null) {
            delegate.setWebViewClass(bridgeClass);
        }
    }

    public static void setUserAgent(String ua) {
        if (delegate != null) {
            delegate.setUserAgent(ua);
        }
    }

}
