/*
 * Unchecked, message-only exception that does not extend RouteException, so catching
 * RouteException misses it.
 */
package com.oblabex.route.exception;

public class RouteNoFoundException extends RuntimeException {
    public RouteNoFoundException(String detailMessage) {
        super(detailMessage);
    }
}
