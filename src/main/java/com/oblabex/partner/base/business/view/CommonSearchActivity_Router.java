/*
 * Copies flatsType and from out of a Bundle into CommonSearchActivity's package-visible fields,
 * and builds the launch Intent that carries them. bind leaves a field untouched when the bundle is
 * null or lacks its key, so init's flatsType default of 1 can still apply. The intent overloads
 * accept a Context, a platform Fragment or an AndroidX Fragment, and the builder methods store
 * values under the same keys that bind reads.
 */
package com.oblabex.partner.base.business.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class CommonSearchActivity_Router implements Injector
{
    /**
     * The key names match the activity's field names and are shared by bind and the builder
     * methods.
     */
    public static final String EXTRA_FLATSTYPE = "flatsType";
    public static final String EXTRA_FROM = "from";

    @Override
    public void bind(Object object, Bundle savedInstanceState)
    {
        CommonSearchActivity targetObject = (CommonSearchActivity) object;
        if (savedInstanceState != null)
        {
            // The value is read with getInt, so it comes back as a primitive and is boxed into the
            // Integer field.
            if (savedInstanceState.containsKey(EXTRA_FLATSTYPE))
            {
                targetObject.flatsType = savedInstanceState.getInt(EXTRA_FLATSTYPE);
            }
            if (savedInstanceState.containsKey(EXTRA_FROM))
            {
                targetObject.from = savedInstanceState.getInt(EXTRA_FROM);
            }
        }
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context, CommonSearchActivity.class);
    }
    public static IntentBuilder intent(Fragment fragment)
    {
        return new IntentBuilder(fragment, CommonSearchActivity.class);
    }
    public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment)
    {
        return new IntentBuilder(supportFragment, CommonSearchActivity.class);
    }
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder>
    {
        public IntentBuilder(Context context , Class<?> clazz) {
            super(context, clazz);
        }
        public IntentBuilder(Fragment fragment , Class<?> clazz) {
            super(fragment, clazz);
        }
        public IntentBuilder(androidx.fragment.app.Fragment fragment , Class<?> clazz) {
            super(fragment, clazz);
        }
        public IntentBuilder withFlatsType(Integer flatsType){
            super.withSerializable(EXTRA_FLATSTYPE, flatsType);
            return this;}
        public IntentBuilder withFrom(Integer from){
            super.withSerializable(EXTRA_FROM, from);
            return this;}
    }

}
