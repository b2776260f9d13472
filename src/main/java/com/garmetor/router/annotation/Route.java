/*
 * Runtime-retained annotation that tags a type or method with a route path; Postcard.invokeMethod
 * compares a method's value to the route path, ignoring case.
 */
package com.garmetor.router.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Route {
    String value() default "";
}
