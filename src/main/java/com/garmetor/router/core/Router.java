/*
 * Singleton entry point for routing. init stores the application context, and loadRouteTables then
 * scans for generated RouteLoader classes, letting each one append RouteMeta entries to one shared
 * list that findRouteMeta searches. build turns a path or URI into a RouteRequest whose
 * interception check defers to the router's global Interceptor. The static inject methods bind an
 * activity's extras or a fragment's arguments into its fields through ParamInjector.
 */
package com.garmetor.router.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.garmetor.router.builder.Postcard;
import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.exception.RouteException;
import com.garmetor.router.util.DexScanner;
import com.garmetor.router.util.UriUtils;

import java.util.ArrayList;
import java.util.List;

public class Router {

    private static boolean debug;
    private List<RouteMeta> routeMetas = new ArrayList<>();
    private final Object lock = new Object();
    private Context context;
    private Interceptor globalInterceptor;
    private static volatile Router instance = null;

    public class RouteRequest extends Postcard<RouteRequest> {

        RouteRequest(String path) {
            super(path);
        }

        RouteRequest(String path, Uri uri) {
            super(path, uri);
        }

        @Override
        public boolean shouldIntercept(Context context, String path, RouteMeta target) {
            return globalInterceptor != null && globalInterceptor.intercept(context, path, target);
        }
    }

    public static void inject(Activity activity){
        ParamInjector injector = new ParamInjector();
        injector.injectParams(activity,activity.getIntent().getExtras());
    }

    public static void inject(Fragment fragment){
        ParamInjector injector = new ParamInjector();
        injector.injectParams(fragment,fragment.getArguments());
    }

    /**
     * Double-checked locking; the volatile field keeps a second thread from seeing a partly built
     * router.
     */
    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    public static boolean isDebug() {
        return debug;
    }

    public RouteRequest build(Uri uri) {
        if (uri == null || UriUtils.isEmpty(uri.toString())) {
            throw new RuntimeException("uri is invalid!");
        }

        return new RouteRequest(uri.getPath(), uri);
    }

    public RouteRequest build(String uri) {
        if (UriUtils.isEmpty(uri)) {
            throw new RuntimeException("path is invalid!");
        }
        if (uri.startsWith("/")) {
            return new RouteRequest(uri);
        } else {
            return build(Uri.parse(uri));
        }
    }

    public RouteMeta findRouteMeta(String path) {
        // First match wins, so when two loaded patterns both fit a path, the one loaded earlier is
        // returned.
        for (int i = 0, j = routeMetas.size(); i < j; i++) {
            RouteMeta target = routeMetas.get(i);
            if (target.matches(path)) return target;
        }

        return null;
    }

    public void init(Context context) {
        Log.v("MogoRouter", "init");
        this.context = context.getApplicationContext();
    }

    /**
     * init must run first, since the device scan reads the stored context. Any failure, including
     * a missing secondary dex file, surfaces as RouteException.
     */
    public void loadRouteTables() throws RouteException {
        try {
            synchronized (lock) {
                List<String> classNames = DexScanner.getClassNames(context, "com.garmetor.router.routes");

                for (String className : classNames) {
                    if (className.startsWith("com.garmetor.router.routes.Router")) {
                        Class<?> clazz = Class.forName(className);
                        if (RouteLoader.class.isAssignableFrom(clazz)) {
                            RouteLoader loader = (RouteLoader) clazz.newInstance();
                            loader.loadInto(routeMetas);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RouteException("init all route tables failed！", e);
        }
    }
}
