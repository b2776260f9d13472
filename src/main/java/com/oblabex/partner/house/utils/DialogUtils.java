/*
 * Builds and shows two anchored popups and returns each shown PopupWindow so callers can dismiss
 * it. showTipPopup shows a tip and an action view in a popup almost as wide as the screen, then
 * after the first layout pass moves its arrow indicator to point at the anchor's center.
 * showApartmentTypeMenu shows a two-row list centered under the anchor, maps the picked row to a
 * flat type, optionally stores it through HouseListUtils and reports it to the listener. The
 * listener's onDismiss runs whenever that window closes.
 */
package com.oblabex.partner.house.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.house.R;
import com.oblabex.partner.house.adapter.PopupMenuAdapter;

import java.util.ArrayList;

public class DialogUtils {
    /**
     * Screen positions are only valid after layout, so this is called from a global layout
     * listener. margin is the anchor's x relative to the popup, plus half the anchor width, minus
     * half the indicator width; e.g. popup at x 16 and anchor at x 300 with width 80 and an
     * indicator of width 20 give 284 + 40 - 10 = 314. The indicator's parent must be a
     * LinearLayout for the cast to hold.
     */
    private static void alignIndicator(PopupWindow popup, View popupView, View anchor) {
        View indicator = popupView.findViewById(R.id.iv_indicator);

        int[] location = new int[2];
        popupView.getLocationOnScreen(location);
        int x1 = location[0];
        anchor.getLocationOnScreen(location);
        int x2 = location[0];
        int margin = x2 - x1 + anchor.getWidth() / 2 - indicator.getWidth() / 2;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        lp.leftMargin = margin;
        indicator.setLayoutParams(lp);
    }

    public static PopupWindow showTipPopup(View anchor, String tips, final View.OnClickListener onClickListener) {
        View popupView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popupwin_top_arrow_layout, null);
        int width = ScreenUtil.getScreenWidth(anchor.getContext());
        int blank = DensityUtil.dpToPx(anchor.getContext(), 32f);
        // The popup is the screen width minus 32dp wide; the focusable flag passed here is later
        // overridden by setFocusable(false).
        final PopupWindow popup = new PopupWindow(popupView, width - blank, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvTips = (TextView) popupView.findViewById(R.id.tv_tips);
        TextView tvShow = (TextView) popupView.findViewById(R.id.tv_show);
        tvTips.setText(tips);

        tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the caller's listener runs; onClickListener must
                // be non-null or the click throws.
                popup.dismiss();
                onClickListener.onClick(view);
            }
        });
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                alignIndicator(popup, popupView, anchor);
                // Removed after the first callback so the indicator is positioned once rather than
                // on every later layout pass.
                popupView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // A background drawable is set because PopupWindow relies on one for outside touches to
        // dismiss it.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setFocusable(false);
        // Returning false lets every touch go on to the popup's normal handling.
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        int yoff = -30;
        // At density 3 on a 1080px screen, 32dp is 96px, so the popup is 984px wide and xoff =
        // -984 + 192 = -792, shifting it left of the anchor; yoff raises it by 30px.
        int xoff = -(width - blank) + blank * 2;

        popup.showAsDropDown(anchor, xoff, yoff);
        return popup;
    }

    public static PopupWindow showApartmentTypeMenu(final Context context, View anchor, final boolean saveType, final OnPopupSelectListener listener) {
        final ArrayList<String> tabs = new ArrayList<String>() {{
            add("分散式公寓");
            add("集中式公寓");
        }};

        final int width = context.getResources().getDimensionPixelSize(R.dimen.popup_menu_title_width);
        View popupView = View.inflate(context, R.layout.popup_title_select, null);
        ListView listView = (ListView) popupView.findViewById(R.id.list);
        PopupWindow window = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);

        PopupMenuAdapter adapter = new PopupMenuAdapter(context, tabs);
        listView.setAdapter(adapter);
        // Row 0 maps to flat type 1 and row 1 to 2; any other position would leave -1.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int flatType = -1;
            if (position == 0) {
                flatType = 1;
            } else if (position == 1) {
                flatType = 2;
            }

            // With saveType false the stored preference is left untouched and only the listener
            // learns the choice.
            if (saveType) {
                HouseListUtils.saveFlatType(flatType);
            }

            if (listener != null) {
                listener.onSelected(flatType);
            }

            // Dismissing fires the OnDismissListener, so a pick reports onSelected first and then
            // onDismiss.
            window.dismiss();
        });

        window.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });

        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The x offset of half the anchor width minus half the menu width centers the menu under
        // the anchor.
        window.showAsDropDown(anchor, anchor.getWidth() / 2 - width / 2, 0);
        return window;
    }

    public interface OnPopupSelectListener {
        void onSelected(int flatType);

        void onDismiss();
    }
}
