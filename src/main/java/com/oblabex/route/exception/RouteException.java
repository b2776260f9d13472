/*
 * Unchecked exception for routing failures, optionally carrying the underlying cause so its stack
 * trace is kept.
 */
package com.oblabex.route.exception;

public class RouteException extends RuntimeException {
    public RouteException(String detailMessage) {
        super(detailMessage);
    }

    public RouteException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
