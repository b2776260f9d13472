/*
 * Marks methods with a string value, and runtime retention keeps the annotation readable through
 * reflection while the app runs.
 */
package com.garmetor.partner.jsbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * js调用native的方法注解<br>
 *
 */
@Target({ ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface BridgeMethod {
	String value();
}
