/*
 * Carries five launch values into an EditRoomStatusActivity: roomId, isRented, isDeco, publishType
 * and a RentOtherBean. The static intent methods start an IntentBuilder from a Context or from
 * either kind of Fragment. Its setters store each value in the extras under an EXTRA_ key, and
 * bind copies the same keys back onto the activity's fields when the activity injects itself in
 * onCreate. Keys that are absent leave fields at their defaults, so a launch without roomId gives
 * 0.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.business.roomdetails.data.model.RentOtherBean;

public class EditRoomStatusActivity_Router implements Injector {
    /**
     * Keys shared by the setters and bind; each one must match on both sides for a value to
     * arrive.
     */
    public static final String EXTRA_INFO = "info";

    public static final String EXTRA_ISDECO = "isDeco";

    public static final String EXTRA_ISRENTED = "isRented";

    public static final String EXTRA_PUBLISHTYPE = "publishType";

    public static final String EXTRA_ROOMID = "roomId";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, EditRoomStatusActivity.class);
    }

    @Override
    public void bind(final Object o, final Bundle bundle) {
        // The cast assumes o is an EditRoomStatusActivity; a null bundle returns before any field
        // is written.
        EditRoomStatusActivity t = ((EditRoomStatusActivity) (o));
        if (bundle == null) {
            return;
        }
        // Each read is guarded by containsKey, so only the extras that were actually set overwrite
        // fields.
        if (bundle.containsKey(EXTRA_ROOMID)) {
            t.roomId = bundle.getInt(EXTRA_ROOMID);
        }
        if (bundle.containsKey(EXTRA_ISRENTED)) {
            t.isRented = bundle.getBoolean(EXTRA_ISRENTED);
        }
        if (bundle.containsKey(EXTRA_ISDECO)) {
            t.isDeco = bundle.getBoolean(EXTRA_ISDECO);
        }
        if (bundle.containsKey(EXTRA_PUBLISHTYPE)) {
            t.publishType = bundle.getInt(EXTRA_PUBLISHTYPE);
        }
        if (bundle.containsKey(EXTRA_INFO)) {
            // The serialized value is cast back to RentOtherBean; an object of another type under
            // "info" throws ClassCastException here.
            t.info = (RentOtherBean) bundle.getSerializable(EXTRA_INFO);
        }
    }

    public static EditRoomStatusActivity_Router.IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, EditRoomStatusActivity.class);
    }

    public static EditRoomStatusActivity_Router.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, EditRoomStatusActivity.class);
    }

    public static class IntentBuilder extends ActivityBuilder<EditRoomStatusActivity_Router.IntentBuilder> {
        public IntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public IntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public EditRoomStatusActivity_Router.IntentBuilder setInfo(
                com.oblabex.partner.business.roomdetails.data.model.RentOtherBean info) {
            // withSerializable stores the bean under "info"; bind reads it back with
            // getSerializable.
            withSerializable(EXTRA_INFO, info);
            return this;
        }

        public EditRoomStatusActivity_Router.IntentBuilder setDeco(boolean isDeco) {
            withBoolean(EXTRA_ISDECO, isDeco);
            return this;
        }

        public EditRoomStatusActivity_Router.IntentBuilder setRented(boolean isRented) {
            withBoolean(EXTRA_ISRENTED, isRented);
            return this;
        }

        /**
         * init treats a publishType of 1 as published and any other value as hidden.
         */
        public EditRoomStatusActivity_Router.IntentBuilder setPublishType(int publishType) {
            withInt(EXTRA_PUBLISHTYPE, publishType);
            return this;
        }

        public EditRoomStatusActivity_Router.IntentBuilder setRoomId(int roomId) {
            withInt(EXTRA_ROOMID, roomId);
            return this;
        }
    }
}
