/*
 * Throws NullPointerException carrying the message text when the reference is null, and otherwise
 * returns it so the check can be written inline. A null message becomes "null" through
 * String.valueOf.
 */
package com.garmetor.partner.util;

/**
 * 前置条件检查类
 */
public final class Preconditions {

    /**
     * 检查目标变量是否为null
     */
    public static <T> T requireNonNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
