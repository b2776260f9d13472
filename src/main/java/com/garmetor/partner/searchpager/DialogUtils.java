/*
 * Shows a drop-down menu of two fixed labels under an anchor view and reports the choice.
 * showPopupMenu inflates a list into a focusable popup. A clicked row is mapped to a numeric type,
 * the listener gets the label and that type, and the popup is dismissed, which fires the
 * listener's onDismiss. The popup is returned so callers can dismiss it themselves.
 */
package com.garmetor.partner.searchpager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    public static PopupWindow showPopupMenu(Context context, View menuView, final OnMenuSelectListener listener) {

        final java.util.List<String> items = new java.util.ArrayList<String>() {
            {
                add("分散式");
                add("集中式");
            }
        };

        // Width comes from a dimension resource; the height wraps the list.
        int popMenuWidth = context.getResources().getDimensionPixelSize(R.dimen.popup_menu_title_width);
        View popView;
        PopupWindow popupWindow;

        popView = View.inflate(context, R.layout.mg_sp_popup_title_select, null);

        ListView listView = popView.findViewById(R.id.list);
        popupWindow = new PopupWindow(popView, popMenuWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        listView.setAdapter(new PopupMenuAdapter(context, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 maps to 1 and row 1 to 2; any other position would keep -1, though the
                // list holds only two rows.
                int houseType = -1;
                switch (position) {
                    case 0:
                        houseType = 1;
                        break;

                    case 1:
                        houseType = 2;
                        break;
                }
                // The second argument is the mapped type, not the row index: picking the second
                // label passes 2.
                if (listener != null)
                    listener.onItemSelected(items.get(position), houseType);

                // Dismissing here triggers the dismiss listener below, so onDismiss follows every
                // onItemSelected as well as an outside tap.
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 在锚点视图下方显示
        popupWindow.showAsDropDown(menuView);

        return popupWindow;
    }

    public interface OnMenuSelectListener {
        void onItemSelected(String text, int pos);
        void onDismiss();
    }
}
