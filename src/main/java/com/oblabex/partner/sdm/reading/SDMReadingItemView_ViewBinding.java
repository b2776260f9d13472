/*
 * Binds a meter-reading row's status icon, room titles, last and current value fields with their
 * dates, and body layout into SDMReadingItemView, then wires its handlers. The two value
 * containers and the body layout get debounced clicks to onLastValueClick, onThisValueClick and
 * onDetail. Both EditTexts share the touch handler target.onTouch, whose boolean result decides
 * whether the touch is consumed. Two colors are resolved once from the source context into int
 * fields. unbind nulls each view field, removes all five listeners, and throws if called a second
 * time.
 */
package com.oblabex.partner.sdm.reading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;

public class SDMReadingItemView_ViewBinding implements Unbinder {
    private SDMReadingItemView target;

    /**
     * Each view that received a listener is kept so unbind can remove that listener.
     */
    private View lastValueView;
    private View edtLastValueView;
    private View thisValueView;
    private View edtThisValueView;
    private View bodyLayoutView;

    /**
     * Silences the accessibility lint warning raised by attaching touch listeners to the two
     * EditTexts.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SDMReadingItemView_ViewBinding(SDMReadingItemView target, View source) {
        this.target = target;

        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
        target.tvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomSubTitle, "field 'tvRoomSubTitle'", TextView.class);
        // One lookup serves both the field and the click handler; the description names both so a
        // missing view gives a clear error.
        View views = Utils.findRequiredView(source, R.id.llLastValue, "field 'llLastValue' and method 'onLastValueClick'");
        target.llLastValue = Utils.castView(views, R.id.llLastValue, "field 'llLastValue'", LinearLayout.class);
        lastValueView = views;
        // Butter Knife's debouncing listener filters rapid repeat clicks before calling the
        // target.
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLastValueClick();
            }
        });
        views = Utils.findRequiredView(source, R.id.edtLastValue, "field 'edtLastValue' and method 'onTouch'");
        target.edtLastValue = Utils.castView(views, R.id.edtLastValue, "field 'edtLastValue'", EditText.class);
        edtLastValueView = views;
        views.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // castParam checks that the touched view is an EditText before the cast. Returning
                // true means the touch is consumed and the EditText's own touch handling is
                // skipped.
                return target.onTouch((EditText) Utils.castParam(view, "onTouch", 0, "onTouch", 0), motionEvent);
            }
        });
        target.tvLastDate = Utils.findRequiredViewAsType(source, R.id.tvLastDate, "field 'tvLastDate'", TextView.class);
        views = Utils.findRequiredView(source, R.id.llThisValue, "field 'llThisValue' and method 'onThisValueClick'");
        target.llThisValue = Utils.castView(views, R.id.llThisValue, "field 'llThisValue'", LinearLayout.class);
        thisValueView = views;
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onThisValueClick();
            }
        });
        // This field reuses the same onTouch method as edtLastValue; the handler tells them apart
        // by the EditText it receives.
        views = Utils.findRequiredView(source, R.id.edtThisValue, "field 'edtThisValue' and method 'onTouch'");
        target.edtThisValue = Utils.castView(views, R.id.edtThisValue, "field 'edtThisValue'", EditText.class);
        edtThisValueView = views;
        views.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onTouch((EditText) Utils.castParam(view, "onTouch", 0, "onTouch", 0), motionEvent);
            }
        });
        target.tvThisDate = Utils.findRequiredViewAsType(source, R.id.tvThisDate, "field 'tvThisDate'", TextView.class);
        // llBodyLayout is both a bound field and the click target that opens onDetail.
        views = Utils.findRequiredView(source, R.id.llBodyLayout, "field 'llBodyLayout' and method 'onDetail'");
        target.llBodyLayout = Utils.castView(views, R.id.llBodyLayout, "field 'llBodyLayout'", LinearLayout.class);
        bodyLayoutView = views;
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDetail();
            }
        });

        // The colors are stored as resolved ARGB ints, not resource ids; ContextCompat picks the
        // right lookup for the running API level.
        Context context = source.getContext();
        target.sdm_color_ff001d = ContextCompat.getColor(context, R.color.sdm_color_ff001d);
        target.sdm_color_333333 = ContextCompat.getColor(context, R.color.sdm_color_333333);
    }

    @Override
    public void unbind() {
        SDMReadingItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a repeated unbind throw.
        this.target = null;

        target.ivStatus = null;
        target.tvRoomTitle = null;
        target.tvRoomSubTitle = null;
        target.llLastValue = null;
        target.edtLastValue = null;
        target.tvLastDate = null;
        target.llThisValue = null;
        target.edtThisValue = null;
        target.tvThisDate = null;
        target.llBodyLayout = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the unbound target.
        lastValueView.setOnClickListener(null);
        lastValueView = null;
        edtLastValueView.setOnTouchListener(null);
        edtLastValueView = null;
        thisValueView.setOnClickListener(null);
        thisValueView = null;
        edtThisValueView.setOnTouchListener(null);
        edtThisValueView = null;
        bodyLayoutView.setOnClickListener(null);
        bodyLayoutView = null;
    }
}
