/*
 * Binds one reading-row holder to its layout. The constructor finds each required view by id and
 * casts it into the holder's fields. It attaches touch listeners on the two value inputs and a
 * debounced click listener on the row body, which forward to the holder's onTouch and onDetail. It
 * also resolves two colours from the view's context. The binding keeps the target and the three
 * listened views so that unbind can null the holder's fields and detach each listener it set; a
 * second unbind finds target cleared and throws.
 */
package com.oblabex.partner.sdm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SDMReadingActivity$SDMReadingItemView_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Set to null by unbind, and that null is also the already-cleared marker.
   */
  private SDMReadingActivity.SDMReadingItemView target;

  /**
   * The listened views are kept here as well, so unbind can still remove their listeners after the
   * holder's own fields are nulled.
   */
  private View edtLastValueView;

  private View edtThisValueView;

  private View llBodyLayoutView;

  @SuppressLint("ClickableViewAccessibility")
  public SDMReadingActivity$SDMReadingItemView_ViewBinding(final SDMReadingActivity.SDMReadingItemView target,
      View source) {
    this.target = target;

    View view;
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.tvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomSubTitle, "field 'tvRoomSubTitle'", TextView.class);
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // this input fails at bind time.
    view = Utils.findRequiredView(source, R.id.edtLastValue, "field 'edtLastValue' and method 'onTouch'");

    target.edtLastValue = Utils.castView(view, R.id.edtLastValue, "field 'edtLastValue'", EditText.class);
    this.edtLastValueView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // castParam casts the touched view to EditText. The holder's boolean is passed back, so a
        // false result leaves the event unconsumed and the EditText handles the touch as well.
        return target.onTouch(Utils.castParam(v, "onTouch", 0, "onTouch", 0, EditText.class), event);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtThisValue, "field 'edtThisValue' and method 'onTouch'");
    target.edtThisValue = Utils.castView(view, R.id.edtThisValue, "field 'edtThisValue'", EditText.class);
    this.edtThisValueView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(Utils.castParam(v, "onTouch", 0, "onTouch", 0, EditText.class), event);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBodyLayout, "field 'llBodyLayout' and method 'onDetail'");
    target.llBodyLayout = Utils.castView(view, R.id.llBodyLayout, "field 'llBodyLayout'", LinearLayout.class);
    this.llBodyLayoutView = view;
    // The debouncing listener ignores clicks until it is re-enabled, so a fast double tap reaches
    // onDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetail();
      }
    });
    // Colours are resolved once from the source's context and stored as ints, so bind does not
    // look them up for each row.
    Context context = source.getContext();
    target.sdm_color_ff001d = ContextCompat.getColor(context, R.color.sdm_color_ff001d);
    target.sdm_color_333333 = ContextCompat.getColor(context, R.color.sdm_color_333333);
  }

  @Override
  public void unbind() {
    SDMReadingActivity.SDMReadingItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are touched, so a repeated unbind throws instead of working on
    // nulled references.
    this.target = null;

    target.ivStatus = null;
    target.tvRoomTitle = null;
    target.tvRoomSubTitle = null;
    target.edtLastValue = null;
    target.edtThisValue = null;
    target.llBodyLayout = null;

    edtLastValueView.setOnTouchListener(null);
    edtLastValueView = null;
    edtThisValueView.setOnTouchListener(null);
    edtThisValueView = null;
    llBodyLayoutView.setOnClickListener(null);
    llBodyLayoutView = null;
  }
}
