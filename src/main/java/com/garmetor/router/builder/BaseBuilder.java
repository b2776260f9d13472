/*
 * Empty common supertype of BundleBuilder and IntentBuilder.
 */
package com.garmetor.router.builder;

public abstract class BaseBuilder {
}
