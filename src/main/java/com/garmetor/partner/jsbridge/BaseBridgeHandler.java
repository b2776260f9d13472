/*
 * Base for bridge handlers that expose several JavaScript-callable operations from one class. At
 * construction, each method annotated with BridgeMethod is registered on the BridgeWebView under
 * its annotation value, with this object as the handler. handle then routes an incoming call to
 * the matching method by reflection. Subclasses also get the context, the web view and helpers to
 * start activities.
 */
package com.garmetor.partner.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garmetor.partner.jsbridge.annotation.BridgeMethod;
import com.garmetor.partner.jsbridge.exception.BridgeException;

import java.lang.reflect.Method;

/**
 * 将一些基本类封装,方便直接继承子可不用粗暴的if else持有Activity的上下文和支持父类方法和在类里使用annotation来注册方法
 * 针对页面导航 传递
 *
 */


public abstract class BaseBridgeHandler implements BridgeHandler
{

    private Context context;
    private BridgeWebView webView;

    public BaseBridgeHandler(Context context, BridgeWebView webView)
    {
        this.context = context;
        this.webView = webView;
        registerAnnotatedMethods();
    }

    /**
     * 注册带注解的方法
     */
    private void registerAnnotatedMethods()
    {
        // getDeclaredMethods lists only methods declared on the runtime subclass, not inherited
        // ones; this runs from the constructor, before any subclass constructor body has run.
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method : methods)
        {
            BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
            if (bridgeMethod != null)
            {
                webView.registerHandler(bridgeMethod.value(), this);
            }
        }
    }

    @Override
    public void handle(String subName, String data, ResponseCallback callback)
    {
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method : methods)
        {
            BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
            // Matching uses endsWith, so a subName of "Info" also matches a value "getInfo". The
            // first match in getDeclaredMethods order wins, and that order is not specified.
            if (bridgeMethod != null && bridgeMethod.value().endsWith(subName))
            {
                Class<?>[] params = method.getParameterTypes();
                // Only (String, ResponseCallback) methods are invoked; a matching method with any
                // other signature throws BridgeException. Exceptions raised during invocation are
                // printed and not rethrown.
                if (params.length == 2 && params[0] == String.class && params[1] == ResponseCallback.class)
                {
                    try
                    {

                        method.setAccessible(true);
                        method.invoke(this, new Object[]{data, callback});
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    throw new BridgeException("Method:[" + method.getName() + "],params type error!");
                }
                break;
            }
        }
    }

    public Context getContext()
    {
        return context;
    }

    public BridgeWebView getWebView()
    {
        return webView;
    }

    public void startActivity(Intent intent)
    {
        context.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode)
    {
        // Casts the context to Activity, so a non-Activity context throws ClassCastException here.
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
    }
}
