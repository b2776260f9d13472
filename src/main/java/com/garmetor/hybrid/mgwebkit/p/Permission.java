/*
 * Method annotation giving the permissions a method needs and an error message with a default,
 * kept at runtime for reflective reading.
 */
package com.garmetor.hybrid.mgwebkit.p;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    String[] value();
    String errorMessage() default "权限请求失败！";
}
