/*
 * Drop-down popup that lists navigation sub-menus, each as a row with an icon, a title and a
 * badge. addMenus fills the rows and showBelow anchors the popup under a view. Clicking a row
 * reports that row to the select listener and then dismisses the popup.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.hybrid.mgwebkit.model.NavMenu;

import java.util.List;

/**
 * 右上角菜单Popup
 */

class MenuPopup extends PopupWindow {
    /**
     * Each row's click handler reads this at click time, so it can be set after addMenus.
     */
    OnMenuSelectListener listener;
    private Context context;
    private LinearLayout menuContainer;

    MenuPopup(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.mgwebkit_popup_dropdown, null);
        setContentView(view);
        menuContainer = (LinearLayout) view.findViewById(R.id.llMenus);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside touchable makes a tap outside the popup, or the back key, dismiss
        // it. The background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
    }

    void addMenus(List<NavMenu> menus) {
        // Previous rows are cleared first, so calling this again replaces the list rather than
        // appending to it.
        menuContainer.removeAllViews();
        for (NavMenu menu : menus) {
            MenuItemView v = new MenuItemView(context);
            v.bind(menu);
            menuContainer.addView(v);
        }
    }

    public void setOnMenuSelectListener(OnMenuSelectListener listener) {
        this.listener = listener;
    }

    void showBelow(View target) {
        // Shifted 10 px right of the anchor's left edge, directly below it.
        showAsDropDown(target, 10, 0);
    }

    /**
     * Non-static, so its click handler can reach the popup's listener and dismiss.
     */
    class MenuItemView extends RelativeLayout {

        ImageView icon;
        TextView title;
        BadgeView badge;
        NavMenu menu;

        public MenuItemView(Context context) {
            super(context);
            initViews(context);
        }

        private void initViews(Context context) {
            inflate(context, R.layout.mgwebkit_layout_dropdown_menu, this);
            icon = (ImageView) findViewById(R.id.ivIcon);
            title = (TextView) findViewById(R.id.tvTitle);
            badge = (BadgeView) findViewById(R.id.tvBadge);
        }

        public void bind(NavMenu menu) {
            this.menu = menu;
            badge.setBadge(menu.badge);
            title.setText(menu.text);
            WebkitFacade.loadImage(getContext(), icon, menu.icon);
            // The listener runs before dismiss, so the selection is reported even though the popup
            // closes.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuSelected(MenuItemView.this);
                    }
                    dismiss();
                }
            });
        }

        public NavMenu getMenu() {
            return menu;
        }
    }

    public interface OnMenuSelectListener {
        void onMenuSelected(MenuItemView menu);
    }
}
