/*
 * A vertical menu cell that shows a 60 dp square image above a two-line centred caption, filled
 * from a QuicklyBarBean. setPopMenuItem loads the item's first icon through Glide with a
 * placeholder, sets the caption and keeps the item for getPopMenuItem. A touch listener scales the
 * cell up while a finger is down and back on release or cancel, without consuming the touch.
 */
package com.oblabex.partner.widget.rebound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmetor.partner.mgitem.util.DensityUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.QuicklyBarBean;

public class PopSubView extends LinearLayout {

  private ImageView imageView;
  private TextView textView;

  private QuicklyBarBean popMenuItem;
  public QuicklyBarBean getPopMenuItem() {
    return popMenuItem;
  }

  /**
   * Both shorter constructors chain to the three-argument one, so init runs once per instance.
   */
  public PopSubView(Context context) {
    this(context, null);

  }

  public PopSubView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);

  }

  public PopSubView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    setGravity(Gravity.CENTER);
    setOrientation(VERTICAL);
    imageView = new ImageView(context);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    int size = DensityUtils.dpToPx(context, 60);
    addView(imageView, new LayoutParams(size, size));

    textView = new TextView(context);
    textView.setTextSize(13);
    textView.setMinLines(2);
    textView.setGravity(Gravity.CENTER);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    // This margin is in raw pixels, not dp.
    layoutParams.topMargin = 10;
    addView(textView, layoutParams);

    // Enlarge the item while it is pressed
    setOnTouchListener(new OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
          case MotionEvent.ACTION_DOWN:
            scaleView(PopSubView.this, 1.2f);
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            scaleView(PopSubView.this, 1.0f);
            break;
        }
        // Returning false leaves the event unconsumed, so click handling on this view still runs.
        return false;
      }
    });
  }

  public void setPopMenuItem(QuicklyBarBean popMenuItem) {
    // A null item is ignored, and the previous image, text and stored item stay as they were.
    if (popMenuItem != null) {
      // With no icons, no image request is made, so the image view keeps whatever it showed
      // before.
      if (popMenuItem.icon.size() > 0){
        Glide.with(getContext()).load(popMenuItem.icon.get(0))
                .placeholder(R.mipmap.icon_circle_default)
                .into(imageView);
      }

      textView.setText(popMenuItem.name);
      this.popMenuItem = popMenuItem;
    }
  }

  private void scaleView(View view, float scaleValue) {
    // Each call starts an 80 ms animation from the current scale, so a quick release reverses a
    // grow that is still in progress.
    view.animate().scaleX(scaleValue).scaleY(scaleValue).setDuration(80).start();
  }

}
