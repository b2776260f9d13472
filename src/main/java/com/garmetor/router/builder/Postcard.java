/*
 * Describes one route request by path and optional URI and collects extras in the inherited
 * bundle. Every navigate method funnels into navigateWith, which resolves the path through Router
 * and then acts on the route type. It can start an activity, create a fragment, start a service or
 * call an annotated static method. An optional RouteCallback hears onLost for an unknown path,
 * onInterrupt on a failure or interception, onFound before dispatch and onArrival after it.
 * Subclasses decide interception through shouldIntercept. Flags, request code and the source
 * fragment must be set before navigating, since startActivity reads them.
 */
package com.garmetor.router.builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.router.core.RouteCallback;
import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.util.ParamConverter;
import com.garmetor.router.util.UriUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Postcard<I extends Postcard<I>> extends BundleBuilder<I> {

    private RouteMeta routeMeta;

    private Uri uri;
    private String path;
    /**
     * -1 means unset; startActivity then adds NEW_TASK only when the context is not an Activity.
     */
    private int flags = -1;
    private int enterAnim;
    private int exitAnim;

    /**
     * The default of -1 launches without expecting a result.
     */
    private int requestCode = -1;

    private Bundle options;

    /**
     * Set by invokeMethod so navigateWith can tell a failure apart from a method that returned
     * null.
     */
    private boolean methodFailed;

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public Postcard(String path){
        this(path, null);
    }

    public Postcard(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    /**
     * Called after the URI parameters are copied into bundle and before dispatch; returning true
     * stops navigation with onInterrupt and a null result.
     */
    public abstract boolean shouldIntercept(Context context, String path, RouteMeta meta);

    public Object newFragment(Class<?> clazz){
        try {
            // Needs a public no-argument constructor; any exception here is printed and null is
            // returned.
            Object fragment = clazz.getConstructor().newInstance();
            if (fragment instanceof android.app.Fragment) {
                ((android.app.Fragment) fragment).setArguments(bundle);
            } else if (fragment instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) fragment).setArguments(bundle);
            }
            // Either fragment kind gets bundle as its arguments; any other object is returned
            // without them.
            return fragment;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public Object invokeMethod(Context context){
        methodFailed = false;
        try {
            // getMethods lists public methods, inherited ones included; the first whose Route
            // value matches the path ignoring case is invoked.
            for (Method m : routeMeta.getTargetClass().getMethods()) {
                Route routeMethod = m.getAnnotation(Route.class);
                if (null != routeMethod && routeMethod.value().equalsIgnoreCase(routeMeta.getPath())) {
                    List<Object> params = new ArrayList<>();
                    Map<String, String> uriParams = UriUtils.extractParams(routeMeta.getPath(), uri);
                    // invoke matches arguments by position, so the order of this map must match
                    // the method's parameter order.
                    for (Map.Entry<String, Type> entry : routeMeta.getParamTypes().entrySet()) {
                        if (entry.getKey().equals("context")) {
                            params.add(context);
                            continue;
                        }
                        // The parameter under this fixed key receives the full URI string instead
                        // of a single value.
                        if (entry.getKey().equals("d3V6b25nYm8")) {
                            params.add(uri.toString());
                            continue;
                        }
                        // A parameter missing from the URI reaches ParamConverter.convert as null.
                        String value = uriParams.get(entry.getKey());
                        Object entity = ParamConverter.convert(context, entry.getKey(), value, entry.getValue());
                        params.add(entity);
                    }
                    // A null receiver works only for a static method; any thrown exception is
                    // caught below and sets methodFailed.
                    return m.invoke(null, params.toArray());
                }
            }
        } catch (Exception e) {
            methodFailed = true;
            e.printStackTrace();
        }
        // If no method carries a matching Route, null comes back with methodFailed false, so
        // navigateWith reports onArrival.
        return null;
    }

    public Object navigate(Context context){
        return navigateWithCallback(context, null);
    }

    public Object navigateWithCallback(Context context, RouteCallback callback){
        return navigateWith(context, callback);
    }

    public Object navigateFromFragment(androidx.fragment.app.Fragment fragment){
        return navigateFromFragmentWithCallback(fragment, null);
    }
    public Object navigateFromFragmentWithCallback(androidx.fragment.app.Fragment fragment, RouteCallback callback){
        // Stored so startActivity launches through the fragment; the context becomes its host
        // activity.
        this.supportFragment = fragment;
        return navigateWith(fragment.getActivity(), callback);
    }

    /**
     * The steps run in this order: look up the meta, copy URI parameters into the bundle, ask
     * shouldIntercept, then dispatch on the type. An unknown path returns null after onLost.
     */
    public Object navigateWith(Context context, RouteCallback callback){
        Router router = Router.getInstance();
        RouteMeta meta = router.findRouteMeta(path);
        if(meta == null){
            Log.e("RouteBuilder", "没有匹配到相关路由,Path:" + path);
            if (callback != null) callback.onLost();
            return null;
        }
        setRouteMeta(meta);
        try{
            // Declared parameters are converted into typed bundle entries only when their value is
            // non-empty, and undeclared ones are stored as strings. Example: "id"="7" declared
            // goes through putToBundle, "ref"="home" undeclared becomes a string, and a declared
            // "id"="" is skipped.
            if(uri != null) {
                Map<String, String> extractParam = UriUtils.extractParams(meta.getPath(), uri);
                if (extractParam != null) {
                    Map<String, Type> paramTypes = meta.getParamTypes();
                    for (Map.Entry<String, String> entry : extractParam.entrySet()) {
                        String paramName = entry.getKey();
                        String value = entry.getValue();
                        if (paramTypes != null && !paramTypes.isEmpty() && paramTypes.containsKey(paramName)) {
                            Type type = paramTypes.get(paramName);
                            if (!TextUtils.isEmpty(value)) {
                                ParamConverter.putToBundle(context, paramName, value, type, bundle);
                            }
                        } else {
                            bundle.putString(paramName, value);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Conversion failures end navigation here, and entries already written to bundle stay
            // there.
            if (callback != null) callback.onInterrupt();
            e.printStackTrace();
            return null;
        }
        // routeMeta was set to meta above, so both refer to the same route.
        if (shouldIntercept(context, path, routeMeta)) {
            if(callback != null) callback.onInterrupt();
            return null;
        }
        if(callback != null) callback.onFound();

        switch (routeMeta.getType()) {
            case ACTIVITY:
                // The launch is posted, so onArrival fires before the activity actually starts,
                // and this case returns null.
                startActivity(context);
                if (callback != null) {
                    callback.onArrival();
                }
                break;
            case FRAGMENT:
                Object fragment = newFragment(routeMeta.getTargetClass());
                if (callback != null) {
                    callback.onArrival();
                }
                // Returns the new instance, or null when newFragment could not create one.
                return fragment;
            case SERVICE:
                Intent service = startService(context);
                if (callback != null) {
                    callback.onArrival();
                }
                return service;
            case METHOD:
                Object object = invokeMethod(context);
                if (callback != null) {
                    // Only METHOD routes can report onInterrupt after onFound.
                    if (methodFailed) callback.onInterrupt(); else callback.onArrival();
                }
                return object;
            default:
                Log.e("RouteBuilder", uri + " unknown routeMeta type!");
                break;
        }
        return null;
    }

    public void setRouteMeta(RouteMeta routeMeta) {
        this.routeMeta = routeMeta;
    }

    public void startActivity(final Context context) {
        final Intent intent = new Intent(context, routeMeta.getTargetClass());
        // Explicit flags replace all flags; without them, a non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (-1 != flags) {
            intent.setFlags(flags);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtras(bundle);

        // Posted to the main looper, so the launch runs after navigateWith returns, even on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (supportFragment != null) {
                    supportFragment.startActivityForResult(intent, requestCode);
                } else if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, options);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, options);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options);
                    } else {
                        context.startActivity(intent);
                    }
                }

                // The transition is applied only for an Activity context, right after the launch.
                if (enterAnim != 0 || exitAnim != 0) {
                    if ((context instanceof Activity)) {
                        ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                    }
                }
            }
        });
    }

    public Intent startService(Context context) {
        // Starts the target service with the bundle extras and returns the intent used.
        Intent intent = new Intent(context, routeMeta.getTargetClass());
        intent.putExtras(bundle);
        context.startService(intent);
        return intent;
    }

    /**
     * Sets the flags for the launch intent; -1 leaves them unset, in which case
     * {@code Intent.FLAG_ACTIVITY_NEW_TASK} is added when not starting from an Activity.
     */
    public I setFlags(int flags) {
        this.flags = flags;
        return (I) this;
    }

    /**
     * Request code used when starting the target activity.
     */
    public I setRequestCode(int requestCode){
        this.requestCode = requestCode;
        return (I) this;
    }
}
