/*
 * Fluent builder over an Intent: each method writes extras or flags into the shared intent and
 * returns this as the self type I. The putExtra overloads behave the same as withString and
 * withInt.
 */
package com.garmetor.router.builder;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

public abstract class IntentBuilder<I extends IntentBuilder<I>> extends BaseBuilder {

    protected final Context context;
    protected final Intent intent;

    public IntentBuilder(Context context, Class<?> targetClass){
        // Builds an explicit intent for the target class.
        this(context, new Intent(context, targetClass));
    }

    public IntentBuilder(Context context, Intent intent){
        this.context = context;
        // The intent is kept by reference, so extras go into the caller's own Intent object.
        this.intent = intent;
    }

    public I withInt(String key, int value) {
        intent.putExtra(key, value);
        return (I) this;
    }

    public I withParcelable(String key, Parcelable value) {
        intent.putExtra(key, value);
        return (I) this;
    }

    public I withSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return (I) this;
    }

    public I withString(String key, String value){
        intent.putExtra(key, value);
        return (I) this;
    }

    public I withBoolean(String key, boolean value){
        intent.putExtra(key, value);
        return (I) this;
    }

    public I putExtra(String key, String value) {
        intent.putExtra(key, value);
        return (I) this;
    }

    public I putExtra(String key, int value) {
        intent.putExtra(key, value);
        return (I) this;
    }

    public I withFlags(int flags) {
        intent.setFlags(flags);
        // Replaces all flags, so only the last withFlags call counts; OR the values together to
        // combine them.
        return (I) this;
    }


}
