/*
 * Configures the shared web container and registers MGWebService as its JavaScript bridge. It
 * adapts permission requests, image loading and file choosing to app components and sets the user
 * agent. Every JavaScript event is forwarded to the default EventBus.
 */
package com.oblabex.partner.widget.hybrid;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garmetor.hybrid.mgwebkit.ImageLoader;
import com.garmetor.hybrid.mgwebkit.WebkitFacade;
import com.garmetor.sdk.mgpermission.PermissionRequester;
import com.oblabex.partner.hybrid.filechooser.WebFileChooserFactory;

import org.greenrobot.eventbus.EventBus;

public class HybridInitializer {

    public static void init(Context context) {
        // The application context is passed so the container does not keep an Activity alive.
        WebkitFacade.init(context.getApplicationContext());
        WebkitFacade.setBridgeClass(MGWebService.class);

        WebkitFacade.setPermissions((activity, callback, permissions) -> new PermissionRequester(activity)
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }));
        WebkitFacade.setWebViewEventListener(new ImageLoader() {
            @Override
            public void load(Context context, ImageView view, String url) {
                Glide.with(context).load(url).into(view);
            }
        });
        WebkitFacade.setFileChooserCallback(new WebFileChooserFactory());
        WebkitFacade.setUserAgent("MogoPartner/7.1.8 (Android)");
        WebkitFacade.setJsEventListener(event -> EventBus.getDefault().post(event));
    }

}
