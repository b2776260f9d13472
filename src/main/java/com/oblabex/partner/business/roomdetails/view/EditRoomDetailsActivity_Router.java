/*
 * Carries six launch values into an EditRoomDetailsActivity. A static intent method starts an
 * IntentBuilder from a Context or from either kind of Fragment. Its setters put each value into
 * the extras under one of the EXTRA_ keys, and bind later reads the same keys back out of a Bundle
 * onto the activity's fields. The key strings are the only link between the two sides, so a key
 * changed here must still match on both.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class EditRoomDetailsActivity_Router implements Injector {
    /**
     * Keys shared by the builder setters and bind; each one names an extra in the launching
     * intent's Bundle.
     */
    public static final String EXTRA_FLATSID = "flatsId";

    public static final String EXTRA_ISFLAT = "isFlat";

    public static final String EXTRA_ISRENTED = "isRented";

    public static final String EXTRA_ISUNCOMPLETE = "isUncomplete";

    public static final String EXTRA_RENTTYPE = "rentType";

    public static final String EXTRA_ROOMID = "roomId";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, EditRoomDetailsActivity.class);
    }

    @Override
    public void bind(final Object o, final Bundle bundle) {
        // The cast assumes o is an EditRoomDetailsActivity; any other object throws
        // ClassCastException. A null bundle returns before touching any field.
        EditRoomDetailsActivity t = ((EditRoomDetailsActivity) (o));
        if (bundle == null) {
            return;
        }
        // Each key is checked before it is read, so an absent extra keeps the field's current
        // value rather than overwriting it with the false or 0 that getBoolean or getInt would
        // return.
        if (bundle.containsKey(EXTRA_ISFLAT)) {
            t.isFlat = bundle.getBoolean(EXTRA_ISFLAT);
        }
        if (bundle.containsKey(EXTRA_ROOMID)) {
            t.roomId = bundle.getInt(EXTRA_ROOMID);
        }
        if (bundle.containsKey(EXTRA_RENTTYPE)) {
            t.rentType = bundle.getInt(EXTRA_RENTTYPE);
        }
        if (bundle.containsKey(EXTRA_FLATSID)) {
            t.flatsId = bundle.getInt(EXTRA_FLATSID);
        }
        if (bundle.containsKey(EXTRA_ISUNCOMPLETE)) {
            t.isUncomplete = bundle.getBoolean(EXTRA_ISUNCOMPLETE);
        }
        if (bundle.containsKey(EXTRA_ISRENTED)) {
            t.isRented = bundle.getBoolean(EXTRA_ISRENTED);
        }
    }

    public static EditRoomDetailsActivity_Router.IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, EditRoomDetailsActivity.class);
    }

    public static EditRoomDetailsActivity_Router.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, EditRoomDetailsActivity.class);
    }

    /**
     * Each setter returns this so calls chain; for example
     * intent(context).setRoomId(5).setFlat(true) stores roomId 5 and isFlat true for bind to copy
     * into the activity.
     */
    public static class IntentBuilder extends ActivityBuilder<EditRoomDetailsActivity_Router.IntentBuilder> {
        public IntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public IntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public EditRoomDetailsActivity_Router.IntentBuilder setFlatsId(int flatsId) {
            withInt(EXTRA_FLATSID, flatsId);
            return this;
        }

        /**
         * The setter name drops the "is" prefix, but the value is still stored under the isFlat
         * key that bind reads.
         */
        public EditRoomDetailsActivity_Router.IntentBuilder setFlat(boolean isFlat) {
            withBoolean(EXTRA_ISFLAT, isFlat);
            return this;
        }

        public EditRoomDetailsActivity_Router.IntentBuilder setRented(boolean isRented) {
            withBoolean(EXTRA_ISRENTED, isRented);
            return this;
        }

        public EditRoomDetailsActivity_Router.IntentBuilder setUncomplete(boolean isUncomplete) {
            withBoolean(EXTRA_ISUNCOMPLETE, isUncomplete);
            return this;
        }

        public EditRoomDetailsActivity_Router.IntentBuilder setRentType(int rentType) {
            withInt(EXTRA_RENTTYPE, rentType);
            return this;
        }

        public EditRoomDetailsActivity_Router.IntentBuilder setRoomId(int roomId) {
            withInt(EXTRA_ROOMID, roomId);
            return this;
        }
    }
}
