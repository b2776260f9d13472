/*
 * Shows a full-area error panel with a title, a refresh image and a retry button. init inflates
 * its layout lazily, and showError and callers such as the manager's getRetryButton call init
 * first. Pressing retry does not act directly; it posts event 20007 on the shared bus.
 */
package com.garmetor.partner.jsbridge.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.partner.jsbridge.R;
import com.garmetor.partner.jsbridge.event.BridgeEventBus;

public class BridgeErrorView extends LinearLayout{

    Button subMsgButton;
    ImageView refreshImage;
    TextView titleView;

    public BridgeErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // The layout is inflated once; later calls return early because the view already has
        // children.
        if (getChildCount() > 0) return;
        LayoutInflater.from(getContext()).inflate(R.layout.core_bridge_errorview, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        subMsgButton = (Button) findViewById(R.id.error_sub_msg);
        refreshImage = (ImageView) findViewById(R.id.refresh_img);
        titleView = (TextView) findViewById(R.id.error_title);
        subMsgButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 20007：请求重新显示内容
                BridgeEventBus.getInstance().post(new BridgeEventBus.BridgeEvent(20007, null));
            }
        });
    }

    /**
     * 显示错误视图。
     *
     * @param msg 错误提示文字。如果文字是空，则显示默认文字。
     */
    public void showError(String msg) {

        init();
        // An empty or null message leaves the title as it already is.
        if (!TextUtils.isEmpty(msg))
            titleView.setText(msg);
        refreshImage.clearAnimation();
        setVisibility(VISIBLE);

    }

    /**
     * This uses the button that init sets, so call it after init or showError.
     */
    public void setRetryVisible(boolean visible) {
        if (visible) subMsgButton.setVisibility(VISIBLE);
        else subMsgButton.setVisibility(GONE);
    }
}
