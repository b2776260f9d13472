/*
 * Builds the panel in code as a white, padded vertical stack: a title taken from helpTip, one blue
 * row per entry of tipList, and a grey more row. onCreate reads tipList and helpTip once, when the
 * dialog is first shown, so both must be set before show(). The listener is read only at tap time,
 * so it can be set later. Every tap dismisses the dialog before anything else.
 */
package com.oblabex.partner.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.partner.base.model.RespGetHelperTip;

import java.util.List;

/**
 * The help tip of a page: its title, the help articles of its module (a tap opens one) and a link
 * to the module's whole article list.
 */
public class HelperTipDialog extends Dialog {

    /**
     * Gets an article tap with that article's postChannelId, or a more tap with helpTip's moduleId
     * and moduleName.
     */
    public interface OnTipActionListener {
        void onDetailClick(String channelId);

        void onListClick(String moduleId, String title);
    }

    /**
     * One row per entry; null gives no article rows.
     */
    private List<RespGetHelperTip> tipList;
    /**
     * Supplies the title and the module for the more row. When it is null the title is empty and a
     * tap on the more row only closes the dialog.
     */
    private RespGetHelperTip helpTip;
    private OnTipActionListener listener;

    public HelperTipDialog(Context context) {
        super(context);
    }

    public void setTipList(List<RespGetHelperTip> tipList) {
        this.tipList = tipList;
    }

    public void setHelpTip(RespGetHelperTip helpTip) {
        this.helpTip = helpTip;
    }

    public void setOnTipActionListener(OnTipActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, used as the panel padding and halved for the spacing of each row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setText(helpTip != null ? helpTip.title : null);
        content.addView(title);

        if (tipList != null) {
            for (final RespGetHelperTip tip : tipList) {
                TextView item = new TextView(getContext());
                item.setText(tip.postTitle);
                item.setTextColor(Color.parseColor("#3983F2"));
                item.setPadding(0, padding / 2, 0, padding / 2);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal comes first, so the dialog closes even when no listener is
                        // set.
                        dismiss();
                        if (listener != null) {
                            listener.onDetailClick(tip.postChannelId);
                        }
                    }
                });
                content.addView(item);
            }
        }

        TextView more = new TextView(getContext());
        more.setText("查看更多");
        more.setTextColor(Color.parseColor("#999999"));
        more.setPadding(0, padding / 2, 0, 0);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Both the listener and helpTip must be present; otherwise the tap just closes the
                // dialog.
                if (listener != null && helpTip != null) {
                    listener.onListClick(helpTip.moduleId, helpTip.moduleName);
                }
            }
        });
        content.addView(more);
        setContentView(content);
    }
}
