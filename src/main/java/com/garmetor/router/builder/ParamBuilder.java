package com.garmetor.router.builder;

/**
 * Bundle builder of a fragment's arguments: build() makes the fragment F with them.
 */
public abstract class ParamBuilder<I extends ParamBuilder<I, F>, F> extends BundleBuilder<I> {

    public abstract F build();

}
