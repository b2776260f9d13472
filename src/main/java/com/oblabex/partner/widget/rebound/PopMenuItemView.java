/*
 * Single menu cell with a 60 dp square icon above a centred name, filled from a QuicklyBarBean
 * that it keeps for the click handler. A touch listener scales the whole cell up to 1.2 when
 * pressed and back to 1.0 on release or cancel, over 80 ms each. The cell does not set its own
 * click listener; PopMenuLayout sets it when it builds the grid.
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
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.QuicklyBarBean;

public class PopMenuItemView extends LinearLayout {

    private TextView nameView;
    private ImageView iconView;
    private QuicklyBarBean menuItem;

    public PopMenuItemView(Context context) {
        this(context, null);
    }

    public PopMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = DensityUtil.dpToPx(context, 60.0F);
        addView(iconView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setTextSize(13);
        // Two minimum lines keep every cell the same height whether or not a name wraps.
        nameView.setMinLines(2);
        nameView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This margin is in raw pixels, not dp.
        params.topMargin = 10;
        addView(nameView, params);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        animateScale(PopMenuItemView.this, 1.2F);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        animateScale(PopMenuItemView.this, 1.0F);
                        break;
                }
                // Returning false leaves the event to the view's own touch handling, so the click
                // listener set by PopMenuLayout still fires.
                return false;
            }
        });
    }

    private void animateScale(View view, float scaleValue){
        view.animate().setDuration(80).scaleX(scaleValue).scaleY(scaleValue).start();
    }

    public QuicklyBarBean getPopMenuItem() {
        return menuItem;
    }

    public void setPopMenuItem(QuicklyBarBean item) {
        // A null item is ignored, and the cell keeps whatever it showed before.
        if(item == null) {
            return;
        }
        // Only the first icon URL is loaded, with a default drawable if loading fails; an empty
        // list leaves the icon blank. The icon list itself is dereferenced, so it must not be
        // null.
        if(item.icon.size() > 0){
            Glide.with(getContext()).load(item.icon.get(0)).error(R.mipmap.icon_circle_default).into(iconView);
        }
        nameView.setText(item.name);
        // Stored so that PopMenuLayout.onClick can read it back through getPopMenuItem.
        menuItem = item;
    }
}
