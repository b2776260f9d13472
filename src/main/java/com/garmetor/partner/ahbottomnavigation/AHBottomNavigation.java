/*
 * Keeps items, badges and the selection as state, and render rebuilds every child view from it;
 * each setter calls render. A tap or a setCurrentItem call goes through the listener, which may
 * refuse, before the current index moves. The items and notifications lists grow and shrink
 * together, so index i of one matches index i of the other.
 */
package com.garmetor.partner.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.partner.ahbottomnavigation.notification.AHNotification;
import com.garmetor.partner.ahbottomnavigation.notification.NotificationColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: one cell per item (icon over title), the current one drawn in the accent
 * colour, and an optional badge per tab. Selecting a tab tells the listener, with whether it was
 * already the current one.
 */
public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        /**
         * @return true if the selection is taken
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    /**
     * Holds the cells of the last render in item order and is rebuilt along with the views.
     */
    private final List<View> cells = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = Color.parseColor("#2D7FF9");
    private int inactiveColor = Color.parseColor("#747474");
    /**
     * Off by default, so icons are tinted unless a caller turns this on.
     */
    private boolean stateListDrawable;
    /**
     * Not reset when items are removed; if it then falls outside the new items, no cell is drawn
     * selected until it is set again.
     */
    private int currentItem = 0;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal, so the cells line up side by side.
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        // Each setter re-renders at once, so a batch of changes rebuilds the views once per call.
        render();
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        render();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        render();
    }

    /**
     * With the flag on, item icons are state lists that draw themselves for the selected state;
     * otherwise they are tinted with the accent or inactive colour.
     */
    public void setSupportStateListDrawableFlag(boolean flag) {
        this.stateListDrawable = flag;
        render();
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        // A blank badge is added with every item to keep the two lists aligned.
        notifications.add(new AHNotification(""));
        render();
    }

    public void removeAllItems() {
        items.clear();
        notifications.clear();
        render();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        // Out-of-range positions, including any call while there are no items, are ignored without
        // calling the listener.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Example: tapping tab 2 while tab 2 is current reports wasSelected as true and still
        // re-renders.
        boolean wasSelected = position == currentItem;
        // A listener returning false vetoes the move; with useCallback false the listener is
        // skipped and the move always happens.
        if (useCallback && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        render();
    }

    /**
     * Shows text as the badge of the tab at position; empty text removes the badge.
     */
    public void setNotification(String text, int position) {
        if (position < 0 || position >= notifications.size()) {
            return;
        }
        notifications.set(position, new AHNotification(text));
        render();
    }

    private void render() {
        // Everything is rebuilt from scratch, so anything set on the old views is lost.
        removeAllViews();
        cells.clear();
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so that each click listener keeps its own index.
            final int position = i;
            AHBottomNavigationItem item = items.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;

            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setSelected(selected);

            FrameLayout iconFrame = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            Drawable drawable = item.getDrawable();
            if (drawable != null) {
                // mutate gives this icon its own state, so tinting or state changes do not reach
                // other users of the same drawable.
                drawable = drawable.mutate();
                if (stateListDrawable) {
                    // The selected state lets a state-list drawable pick its selected image, and
                    // the empty array picks its default image.
                    drawable.setState(selected ? new int[]{android.R.attr.state_selected} : new int[]{});
                } else {
                    // The current tab is tinted with the accent colour and the others with the
                    // inactive colour.
                    drawable.setTintList(ColorStateList.valueOf(color));
                }
                icon.setImageDrawable(drawable);
            }
            icon.setSelected(selected);
            iconFrame.addView(icon);

            AHNotification notification = notifications.get(i);
            // Tabs with an empty notification get no badge view.
            if (!notification.isEmpty()) {
                TextView badge = new TextView(getContext());
                badge.setText(notification.getText());
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                badge.setTextColor(NotificationColorUtil.textColorOrDefault(notification, Color.WHITE));
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(NotificationColorUtil.backgroundColorOrDefault(notification, Color.RED));
                badge.setBackground(dot);
                // A minimum of 16 by 16 pixels keeps a one-character badge round.
                badge.setMinWidth(16);
                badge.setMinHeight(16);
                badge.setGravity(Gravity.CENTER);
                // The badge is pinned to the top end corner of the icon frame.
                iconFrame.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            cell.addView(iconFrame);

            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Example: with SHOW_WHEN_ACTIVE and three tabs, only the current tab's title shows;
            // ALWAYS_HIDE hides all three.
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            // GONE, not INVISIBLE, so a hidden title takes no space and the icon centres in its
            // cell.
            title.setVisibility(showTitle ? VISIBLE : GONE);
            cell.addView(title);

            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps go through the listener just like any setCurrentItem call.
                    setCurrentItem(position, true);
                }
            });
            // Width 0 with weight 1 gives every cell an equal share of the bar.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            cells.add(cell);
        }
    }
}
