/*
 * Vertical, centered error panel that inflates its own layout lazily on first use, not in its
 * constructors. showError fills the title, stops any animation on the refresh image and makes the
 * panel visible. A tap on the sub-message button posts event 20007 on the shared event bus, which
 * BridgeManagerView handles as a retry.
 */
package com.oblabex.android.hybrid.jsbridge.view;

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

import com.oblabex.android.hybrid.jsbridge.R;
import com.oblabex.android.hybrid.jsbridge.event.BridgeEventBus;

public class BridgeErrorView extends LinearLayout {

    /**
     * These fields are package-private and stay null until init runs; BridgeManagerView reads
     * subMsgButton directly after calling init.
     */
    TextView titleView;
    Button subMsgButton;
    ImageView refreshImage;

    public BridgeErrorView(Context context) {
        super(context);
    }

    public BridgeErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The child-count check makes repeated calls inflate the layout only once; this must run
     * before any of the child-view fields are used.
     */
    public void init() {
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
                // 20007: retry loading the page
                BridgeEventBus.getInstance().post(new BridgeEventBus.BridgeEvent(20007, null));
            }
        });
    }

    public void showError(String errorMsg) { init();
        // A null or empty message leaves whatever title is already shown in place.
        if (!TextUtils.isEmpty(errorMsg))
            titleView.setText(errorMsg);
        refreshImage.clearAnimation();
        setVisibility(VISIBLE);  }
    /**
     * Does not call init itself, so init or showError must have run first.
     */
    public void setSubMsgVisible(boolean visible){
        if(visible)
            subMsgButton.setVisibility(VISIBLE);
        else
            subMsgButton.setVisibility(GONE);
    }

}
