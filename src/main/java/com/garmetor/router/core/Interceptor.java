package com.garmetor.router.core;

import android.content.Context;

import com.garmetor.router.model.RouteMeta;

/**
 * Global hook checked by RouteRequest before navigating. Returning true blocks the navigation.
 */
public interface Interceptor {

    /**
     * 即将跳转的时候被调用
     * @param context 上下文
     * @param uri 目标路由请求的uri
     * @param meta 即将跳转目的地的信息
     * @return true 拦截 false 放行
     */
    boolean intercept(Context context,String uri,RouteMeta meta);
}
