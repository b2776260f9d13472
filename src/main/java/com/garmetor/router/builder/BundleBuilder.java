/*
 * Fluent builder over a Bundle. Each with method stores one value and returns this cast to the
 * self type I, so chained calls keep the subclass type. A repeated key overwrites the earlier
 * value.
 */
package com.garmetor.router.builder;

import android.os.Bundle;

import java.io.Serializable;

public class BundleBuilder<I extends BundleBuilder<I>> extends BaseBuilder {

    protected Bundle bundle;

    public BundleBuilder(){
        bundle = new Bundle();
    }

    public I withInt(String key, int value) {
        bundle.putInt(key, value);
        // The unchecked cast holds only when the subclass passes itself as I.
        return (I) this;
    }

    public I withSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return (I) this;
    }

    public I withBoolean(String key, boolean value){
        bundle.putBoolean(key, value);
        return (I) this;
    }

}
