package com.oblabex.partner.widget.hybrid;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garmetor.hybrid.mgwebkit.ImageLoader2;
import com.garmetor.hybrid.mgwebkit.WebkitFacade;
import com.garmetor.sdk.mgpermission.PermissionRequester;
import com.oblabex.partner.hybrid.filechooser.WebFileChooserFactory;

import org.greenrobot.eventbus.EventBus;

public class HybridInitializer {

    public static void init(Context context) {
        WebkitFacade.init(context.getApplicationContext());
        WebkitFacade.setJSService(MGWebService.class);

        WebkitFacade.setPermissionHandler((activity, callback, permissions) -> new PermissionRequester(activity)
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }));
        WebkitFacade.setImageLoader(new ImageLoader2() {
            @Override
            public void load(Context context, ImageView view, String url) {
                Glide.x(context).v(url).n(view);
            }
        });
        WebkitFacade.setFileChooserFactory(new WebFileChooserFactory());
        WebkitFacade.setUserAgent("MogoPartner/7.1.8 (Android)");
        WebkitFacade.setEventListener(event -> EventBus.c().i(event));
    }

}
