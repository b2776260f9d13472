/*
 * Enumerates the kinds of route target, with UNKNOWN as a catch-all.
 */
package com.oblabex.route.enums;

/**
 * 路由类型
 */
public enum RouteType {
    ACTIVITY,
    SERVICE,
    METHOD,
    FRAGMENT,
    UNKNOWN
}
