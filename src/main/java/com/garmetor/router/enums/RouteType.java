/*
 * Lists five route target kinds: activity, service, method, fragment and an UNKNOWN value.
 */
package com.garmetor.router.enums;

public enum RouteType {
    ACTIVITY,
    SERVICE,
    METHOD,
    FRAGMENT,
    UNKNOWN
}
