/*
 * Unchecked exception that takes only a detail message, so callers need not declare it.
 */
package com.oblabex.android.hybrid.jsbridge.exception;

public class BridgeException extends RuntimeException {

    public BridgeException(String detailMessage) {
        super(detailMessage);
    }
}
