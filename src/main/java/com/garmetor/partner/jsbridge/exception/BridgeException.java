/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package com.garmetor.partner.jsbridge.exception;

/**
 * js调用native异常
 */
@SuppressWarnings("serial")
public class BridgeException extends RuntimeException {
	public BridgeException(String detailMessage) {
		super(detailMessage);
	}
}
