/*
 * Carries the cancel-result screen's order id and message between an Intent and the activity. The
 * static intent factories return a builder whose setters store the values under fixed keys, and
 * bind reads the same keys back into the target's package-private fields.
 */
package com.oblabex.partner.business.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

@SuppressWarnings("ALL")
public class CancelBookOrderResultActivity_Router implements RouteBinder {
/**
 * These key constants are shared by the setters and by bind, which keeps writing and reading in
 * step.
 */
public static final String EXTRA_ID = "id";

public static final String EXTRA_MSG = "msg";

@Override
public void bind(Object target, Bundle data) {
    CancelBookOrderResultActivity _target = (CancelBookOrderResultActivity) target;
    // A null bundle or a missing key leaves the field at its current value: 0 for the id and null
    // for the message on a fresh activity.
    if (data != null) {
        if (data.containsKey(EXTRA_ID)) {
            _target.bookOrderId = data.getInt(EXTRA_ID);
        }
        if (data.containsKey(EXTRA_MSG)) {
            _target.message = data.getString(EXTRA_MSG);
        }
    }
}

/**
 * All three overloads target the same activity class and differ only in what starts it.
 */
public static CancelBookOrderResultIntent intent(Context context) {
    return new CancelBookOrderResultIntent(context, CancelBookOrderResultActivity.class);
}

public static CancelBookOrderResultIntent intent(Fragment fragment) {
    return new CancelBookOrderResultIntent(fragment, CancelBookOrderResultActivity.class);
}

public static CancelBookOrderResultIntent intent(android.support.v4.app.Fragment fragment) {
    return new CancelBookOrderResultIntent(fragment, CancelBookOrderResultActivity.class);
}

public static class CancelBookOrderResultIntent extends BaseIntentBuilder<CancelBookOrderResultIntent> {

    public CancelBookOrderResultIntent(Context context,
            Class<?> aClass) {
        super(context, aClass);
    }

    public CancelBookOrderResultIntent(Fragment fragment,
            Class<?> aClass) {
        super(fragment, aClass);
    }

    public CancelBookOrderResultIntent(android.support.v4.app.Fragment fragment,
            Class<?> aClass) {
        super(fragment, aClass);
    }

    /**
     * Each setter returns the builder, so calls chain before start().
     */
    public CancelBookOrderResultIntent setBookOrderId(int bookOrderId) {
        return super.putExtra(EXTRA_ID, bookOrderId);
    }

    public CancelBookOrderResultIntent setMessage(String message) {
        return super.putExtra(EXTRA_MSG, message);
    }
  }
}
