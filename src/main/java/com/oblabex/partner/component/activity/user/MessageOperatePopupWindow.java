/*
 * Wraps a PopupWindow holding the mark-all-read and clear buttons for the message list. The
 * constructor inflates the layout, binds both text views with ButterKnife and attaches the
 * caller's click and dismiss listeners, so show and dismiss afterwards only change visibility.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.partner.R;

/**
 * 消息页面操作PopupWindow
 */

public class MessageOperatePopupWindow {

    @BindView(R.id.tv_all_read)
    TextView tvAllRead;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    private PopupWindow popupWindow;
    private Context context;
    /**
     * Animation resource id; 0, the value the shorter constructor passes, keeps the PopupWindow
     * default animation.
     */
    private int animStyle;

    public MessageOperatePopupWindow(Context context, View.OnClickListener onAllReadClick,
                                     View.OnClickListener onClearClick,
                                     PopupWindow.OnDismissListener onDismissListener) {
        this(context, onAllReadClick, onClearClick, onDismissListener, 0);
    }

    public MessageOperatePopupWindow(Context context, View.OnClickListener onAllReadClick,
                                     View.OnClickListener onClearClick,
                                     PopupWindow.OnDismissListener onDismissListener,
                                     int animStyle) {
        this.context = context;
        this.animStyle = animStyle;
        initViews(onAllReadClick, onClearClick, onDismissListener);
    }

    private void initViews(View.OnClickListener onAllReadClick, View.OnClickListener onClearClick,
                           PopupWindow.OnDismissListener onDismissListener) {
        View contentView = View.inflate(context, R.layout.popup_message_operate, null);
        // Binding must happen before the listeners are set below, since it assigns tvAllRead and
        // tvClear.
        ButterKnife.bind(this, contentView);

        popupWindow = new PopupWindow(contentView);
        if (0 != animStyle) {
            popupWindow.setAnimationStyle(animStyle);
        }
        // Full width and content height, placed by show at the given gravity with no offset.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window with a background drawable closes on the back key and on outside
        // touches, which then fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        tvAllRead.setOnClickListener(onAllReadClick);
        tvClear.setOnClickListener(onClearClick);
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * 显示
     */
    public void show(View parent, int gravity) {
        // A non-null window is shown through VdsAgent.showAtLocation with the same parent, gravity
        // and zero offsets.
        if (!(popupWindow instanceof PopupWindow)) {
            popupWindow.showAtLocation(parent, gravity, 0, 0);
        } else {
            VdsAgent.showAtLocation(popupWindow, parent, gravity, 0, 0);
        }
    }

    /**
     * 关闭
     */
    public void dismiss() {
        // Has no effect when the window is not showing, so repeated calls, such as from a success
        // callback after the user already closed it, do nothing.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
