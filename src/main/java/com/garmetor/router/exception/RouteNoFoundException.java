/*
 * Unchecked exception built only from a detail message; no cause can be attached.
 */
package com.garmetor.router.exception;

public class RouteNoFoundException extends RuntimeException{
    public RouteNoFoundException(String detailMessage) {
        super(detailMessage);
    }
}
