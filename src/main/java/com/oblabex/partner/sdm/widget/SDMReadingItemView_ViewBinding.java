/*
 * Binds an SDMReadingItemView to its row view. It first resolves the status icon and the two title
 * TextViews, then the two EditTexts and the body layout, and gives each of those a listener that
 * forwards to the holder's onTouch or onDetail. The two colour fields are read from resources
 * using the row's context. The three views that carry listeners are kept so unbind can remove the
 * listeners and null every bound field. A second unbind throws IllegalStateException.
 */
package com.oblabex.partner.sdm.widget;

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

import com.oblabex.partner.sdm.R;

public class SDMReadingItemView_ViewBinding implements Unbinder {
  private SDMReadingItemView target;

  private View lastValueView;

  private View thisValueView;

  private View bodyLayoutView;

  /**
   * Suppresses the lint warning for setting an OnTouchListener on a view without a matching
   * performClick call.
   */
  @SuppressLint("ClickableViewAccessibility")
  public SDMReadingItemView_ViewBinding(final SDMReadingItemView target, View source) {
    this.target = target;

    View view;
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.tvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomSubTitle, "field 'tvRoomSubTitle'", TextView.class);
    // The view is found untyped and then cast separately, so the untyped reference can be kept for
    // removing its listener while the field receives the typed EditText.
    view = Utils.findRequiredView(source, R.id.edtLastValue, "field 'edtLastValue' and method 'onTouch'");
    target.edtLastValue = Utils.castView(view, R.id.edtLastValue, "field 'edtLastValue'", EditText.class);
    lastValueView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // castParam checks that v is an EditText before the holder sees it. The holder's boolean
        // return decides whether the touch is consumed, which controls whether the EditText still
        // gets its normal focus and cursor handling.
        return target.onTouch(Utils.castParam(v, "onTouch", 0, "onTouch", 0, EditText.class), event);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtThisValue, "field 'edtThisValue' and method 'onTouch'");
    target.edtThisValue = Utils.castView(view, R.id.edtThisValue, "field 'edtThisValue'", EditText.class);
    thisValueView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(Utils.castParam(v, "onTouch", 0, "onTouch", 0, EditText.class), event);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBodyLayout, "field 'llBodyLayout' and method 'onDetail'");
    target.llBodyLayout = Utils.castView(view, R.id.llBodyLayout, "field 'llBodyLayout'", LinearLayout.class);
    bodyLayoutView = view;
    // Only the body click is debounced; touches on the two EditTexts reach onTouch undebounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetail();
      }
    });

    // The colours come from the row's own context, and ContextCompat resolves them the same way on
    // every API level.
    Context context = source.getContext();
    target.sdm_color_ff001d = ContextCompat.getColor(context, R.color.sdm_color_ff001d);
    target.sdm_color_333333 = ContextCompat.getColor(context, R.color.sdm_color_333333);
  }

  @Override
  public void unbind() {
    SDMReadingItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvRoomTitle = null;
    target.tvRoomSubTitle = null;
    target.edtLastValue = null;
    target.edtThisValue = null;
    target.llBodyLayout = null;

    lastValueView.setOnTouchListener(null);
    lastValueView = null;
    thisValueView.setOnTouchListener(null);
    thisValueView = null;
    bodyLayoutView.setOnClickListener(null);
    bodyLayoutView = null;
  }
}
