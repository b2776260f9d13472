/*
 * Switches a RelativeLayout between its own children and a status panel that is built on first
 * use. showStatusWithConfig looks up the status number in MultiStatusManager's table, fills the
 * panel's image and text, and then hides every other child. showContent hides the panel and shows
 * every other child again. currentStatus records which of the two was asked for last, with 0
 * meaning content.
 */
package com.garmetor.widget.mgmultistatus;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A layout that shows either its own children (the content) or one of the statuses registered in
 * MultiStatusManager, drawn over the whole layout.
 */
public class MGMultiStatusRelativeLayout extends RelativeLayout {

    private LinearLayout statusView;
    private ImageView statusImage;
    private TextView statusText;
    private int currentStatus;

    public MGMultiStatusRelativeLayout(Context context) {
        super(context);
    }

    public MGMultiStatusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGMultiStatusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The status shown, or 0 while the content is shown.
     */
    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Makes every child except the panel VISIBLE, including children that were GONE before. Before
     * the first status statusView is null, so no child matches it and all children are shown.
     */
    public void showContent() {
        currentStatus = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? GONE : VISIBLE);
        }
    }

    public void showStatus(int status) {
        showStatusWithConfig(status, null);
    }

    /**
     * Shows the registered status; a message in config replaces its text.
     */
    public void showStatusWithConfig(int status, MultiStatusConfig config) {
        // Builds the panel on the first call, so statusImage and statusText below are never null.
        ensureStatusView();
        currentStatus = status;
        // An unregistered number gives null, which means no image and no text unless config
        // carries a message.
        StatusConfig statusConfig = MultiStatusManager.getInstance().getStatusConfig(status);
        String text = statusConfig != null ? statusConfig.getText() : null;
        if (config != null && !TextUtils.isEmpty(config.getMessage())) {
            text = config.getMessage();
        }
        // An image resource of 0 means no image. An AnimationDrawable is started so that its
        // frames run.
        if (statusConfig != null && statusConfig.getImageRes() != 0) {
            statusImage.setImageResource(statusConfig.getImageRes());
            statusImage.setVisibility(VISIBLE);
            Drawable drawable = statusImage.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        } else {
            statusImage.setVisibility(GONE);
        }
        statusText.setText(text);
        // Empty or null text hides the line, so the image sits alone at the center.
        statusText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? VISIBLE : GONE);
        }
    }

    /**
     * The panel is a vertical, centered LinearLayout with the image above the text. It is added
     * last and fills the layout, so it draws above the content.
     */
    private void ensureStatusView() {
        if (statusView != null) {
            return;
        }
        statusView = new LinearLayout(getContext());
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        statusImage = new ImageView(getContext());
        statusText = new TextView(getContext());
        statusText.setGravity(Gravity.CENTER);
        statusView.addView(statusImage);
        statusView.addView(statusText);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
