/*
 * Carries the booking screen's room id between an Intent and the activity: the builder's setter
 * stores it under "roomId" and bind copies that key back into the activity's roomId field.
 */
package com.oblabex.partner.business.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

@SuppressWarnings("ALL")
public class RenterBookActivity_Router implements RouteBinder {
/**
 * The activity's initData also reads the literal "roomId" with getIntExtra, so this key must keep
 * that value.
 */
public static final String EXTRA_ROOMID = "roomId";

@Override
public void bind(Object target, Bundle data) {
    RenterBookActivity _target = (RenterBookActivity) target;
    // With a null bundle or no such key, roomId keeps its value.
    if (data != null) {
        if (data.containsKey(EXTRA_ROOMID)) {
            _target.roomId = data.getInt(EXTRA_ROOMID);
        }
    }
}

/**
 * Three overloads, one per kind of caller, all targeting RenterBookActivity.
 */
public static RenterBookIntent intent(Context context) {
    return new RenterBookIntent(context, RenterBookActivity.class);
}

public static RenterBookIntent intent(Fragment fragment) {
    return new RenterBookIntent(fragment, RenterBookActivity.class);
}

public static RenterBookIntent intent(android.support.v4.app.Fragment fragment) {
    return new RenterBookIntent(fragment, RenterBookActivity.class);
}

public static class RenterBookIntent extends BaseIntentBuilder<RenterBookIntent> {

    public RenterBookIntent(Context context,
            Class<?> aClass) {
        super(context, aClass);
    }

    public RenterBookIntent(Fragment fragment,
            Class<?> aClass) {
        super(fragment, aClass);
    }

    public RenterBookIntent(android.support.v4.app.Fragment fragment,
            Class<?> aClass) {
        super(fragment, aClass);
    }

    /**
     * Returns the builder so calls can chain.
     */
    public RenterBookIntent setRoomId(Integer roomId) {
        return super.putExtra(EXTRA_ROOMID, roomId);
    }
  }
}
