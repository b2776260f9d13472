/*
 * Unchecked exception that carries a message and can also wrap the throwable that caused it, so
 * callers need not declare it.
 */
package com.garmetor.router.exception;

public class RouteException extends RuntimeException{
    public RouteException(String detailMessage) {
        super(detailMessage);
    }

    public RouteException(String message, Throwable cause) {
        super(message, cause);
    }
}
