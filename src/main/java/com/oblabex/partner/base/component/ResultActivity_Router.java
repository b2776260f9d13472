/*
 * Maps ResultActivity's fields to intent extras. bind copies each extra that is present into the
 * activity, and the nested builder writes the same keys when starting it. Items travel as Gson
 * JSON text and are parsed back into a list of ResultButtonItem; the other values are plain
 * strings, a boolean and an int.
 */
package com.oblabex.partner.base.component;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class ResultActivity_Router implements Injector {

    /**
     * Key for the JSON text of the button list.
     */
    public static final String EXTRA_ITEMS = "items";

    /**
     * Boolean that controls the toolbar back arrow.
     */
    public static final String EXTRA_BACK = "back";

    public static final String EXTRA_RESULTMESSAGE = "resultMessage";

    public static final String EXTRA_RESULTTITLE = "resultTitle";

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_DEFAULTBTNINDEX = "defaultBtnIndex";

    @Override
    public void bind(Object target, Bundle data) {
        ResultActivity host = (ResultActivity) target;
        if (data == null) {
            return;
        }
        if (data.containsKey(EXTRA_TITLE)) {
            host.title = data.getString(EXTRA_TITLE);
        }
        if (data.containsKey(EXTRA_BACK)) {
            host.showBack = data.getBoolean(EXTRA_BACK);
        }
        if (data.containsKey(EXTRA_RESULTTITLE)) {
            host.resultTitle = data.getString(EXTRA_RESULTTITLE);
        }
        if (data.containsKey(EXTRA_RESULTMESSAGE)) {
            host.resultMessage = data.getString(EXTRA_RESULTMESSAGE);
        }
        if (data.containsKey(EXTRA_DEFAULTBTNINDEX)) {
            host.defaultBtnIndex = data.getInt(EXTRA_DEFAULTBTNINDEX);
        }
        if (data.containsKey(EXTRA_ITEMS)) {
            // The TypeToken keeps the generic element type, so Gson builds ResultButtonItem
            // objects rather than untyped maps. The cast is unchecked, hence the suppression on
            // the class.
            host.items = (ArrayList<ResultActivity.ResultButtonItem>) new Gson().fromJson(data.getString(EXTRA_ITEMS), new TypeToken<ArrayList<ResultActivity.ResultButtonItem>>(){}.getType());
        }
    }

    /**
     * Starting points from a Context, a framework Fragment or an androidx Fragment.
     */
    public static ResultIntentBuilder intent(Context context) {
        return new ResultIntentBuilder(context, ResultActivity.class);
    }

    public static ResultIntentBuilder intent(Fragment fragment) {
        return new ResultIntentBuilder(fragment, ResultActivity.class);
    }

    public static ResultIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new ResultIntentBuilder(fragment, ResultActivity.class);
    }

    public static class ResultIntentBuilder extends ActivityBuilder<ResultIntentBuilder> {

        public ResultIntentBuilder(Context context, Class cls) {
            super(context, cls);
        }

        public ResultIntentBuilder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        public ResultIntentBuilder(androidx.fragment.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        /**
         * Serializes the list to JSON under the key that bind reads; a null list is written as
         * Gson's "null" text, which bind parses back to null.
         */
        public ResultIntentBuilder withItems(ArrayList<ResultActivity.ResultButtonItem> items) {
            super.withString(EXTRA_ITEMS, new Gson().toJson(items));
            return this;
        }

        /**
         * Overrides the default showBack value of true.
         */
        public ResultIntentBuilder withBack(boolean back) {
            super.withBoolean(EXTRA_BACK, back);
            return this;
        }

        public ResultIntentBuilder withResultMessage(String resultMessage) {
            super.withString(EXTRA_RESULTMESSAGE, resultMessage);
            return this;
        }

        public ResultIntentBuilder withResultTitle(String resultTitle) {
            super.withString(EXTRA_RESULTTITLE, resultTitle);
            return this;
        }

        public ResultIntentBuilder withTitle(String title) {
            super.withString(EXTRA_TITLE, title);
            return this;
        }
    }
}
