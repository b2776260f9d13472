package com.garmetor.router.builder;

/**
 * Bundle builder with an extra type parameter F. It adds no members.
 */
public abstract class ParamBuilder<I extends ParamBuilder<I, F>, F> extends BundleBuilder<I> {


}
