package com.oblabex.partner.business.user.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;

/**
 * Holds two bound text views, filled by its _ViewBinding.
 */
public class MessageOperatePopupWindow {
    @BindView(R.id.tv_all_read)
    TextView tvAllRead;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    private final PopupWindow popupWindow;

    /**
     * A bar with "mark all read" and "clear" that the message list shows at its bottom while it is
     * being edited; onDismiss runs whenever the bar goes away.
     */
    public MessageOperatePopupWindow(Activity activity, View.OnClickListener allReadListener,
                                     View.OnClickListener clearListener, PopupWindow.OnDismissListener onDismiss) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_message_operate, null);
        ButterKnife.bind(this, contentView);
        tvAllRead.setOnClickListener(allReadListener);
        tvClear.setOnClickListener(clearListener);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(onDismiss);
    }

    public void show(View parent, int gravity) {
        popupWindow.showAtLocation(parent, gravity, 0, 0);
    }

    public void close() {
        popupWindow.dismiss();
    }
}
