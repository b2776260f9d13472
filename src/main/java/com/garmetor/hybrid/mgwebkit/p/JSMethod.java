/*
 * Marks bridge-callable methods; findAnnotatedMethod reads value and falls back to the Java method
 * name when it is empty.
 */
package com.garmetor.hybrid.mgwebkit.p;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention is needed so getAnnotation can see it.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JSMethod {

    /**
     * @return 方法名
     */
    String value();

    /**
     * @return 是否是同步返回, 默认false
     */
    boolean sync() default false;
}
