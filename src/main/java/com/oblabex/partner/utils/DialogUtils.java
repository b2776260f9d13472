/*
 * Static helpers that build and show choice dialogs, a popup menu and two form dialogs for setting
 * a room's rent status and room type. Most show methods keep their dialog in a static field and
 * only create a new one when none exists or the stored one is no longer showing, so a second call
 * while it is open does nothing. Results go back through the listener each caller passes in. The
 * rent-status and room-type dialogs inflate their own layouts, size their windows to a share of
 * the screen width and close themselves from their buttons. The room-type dialog hands its type
 * row to RoomTypeClickListener along with a one-element index array and the price views, which a
 * pick may then update before the confirm handler reads them.
 */
package com.oblabex.partner.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.garmetor.partner.util.KeyboardUtils;
import com.garmetor.partner.util.NumberUtils;
import com.garmetor.partner.util.TextFieldUtils;
import com.garmetor.router.core.RouterNavigator;
import com.oblabex.partner.R;
import com.oblabex.partner.base.dbs.entity.City;
import com.oblabex.partner.base.dialog.ChoiceDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.PriceTextWatcher;
import com.oblabex.partner.business.report.view.areas.BusinessAreaDialog;
import com.oblabex.partner.component.dialog.CityDialog;
import com.oblabex.partner.component.dialog.ComponentChoiceDialog;
import com.oblabex.partner.house.adapter.SingleChoiceAdapter;
import com.oblabex.partner.model.room.BusinessAreaInfo;
import com.oblabex.partner.model.room.HouseTypeMatchItemInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.widget.EditTextWithDelete;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:对话框工具
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DialogUtils {

    // Callback for the room-type dialog's confirm button; it receives the entered room name, the
    // status switch state, the picked prototype index (-1 when none was picked in the dialog) and
    // the checked price.
    public interface RoomTypeConfirmListener {
        void onConfirm(String roomName, boolean rentStatusNormal, int roomTypePosition, BigDecimal salePrice);
    }

    // Callback for the rent-status dialog; normal is the switch's checked state at the moment
    // confirm is tapped.
    public interface RoomStatusListener {
        void onConfirm(boolean normal);
    }


    // Last add-house dialog, kept so that a call while it is still showing does not open a second
    // copy.
    private static Dialog addHouseDialog;

    /**
     * 显示添加房源的dialog
     */
    public static void showAddHouseDialog(Context context) {
        // Build only when there is no dialog yet or the previous one is no longer showing; a call
        // while one is open is ignored.
        if (addHouseDialog == null || !addHouseDialog.isShowing()) {
            addHouseDialog = new ChoiceDialog(context, new ChoiceDialog.ChoiceListener() {

                @Override
                public void onChoose(String content) {
                    // Each branch opens an add screen through the router; type=1 and type=2 select
                    // a variant of the same fs add route.
                    if (TextUtils.equals("", content)) {
                        RouterNavigator.getInstance().build("mogopartner:///room/jz/add").navigation(context);
                    } else if (TextUtils.equals("", content)) {
                        RouterNavigator.getInstance()
                                .build("mogopartner:///room/fs/add?type=1")
                                .navigation(context);
                    } else if (TextUtils.equals("", content)) {
                        RouterNavigator.getInstance()
                                .build("mogopartner:///room/fs/add?type=2")
                                .navigation(context);
                    }
                }
            }, R.array.add_house_items);

            addHouseDialog.show();
        }
    }

    private static Dialog liftItemDialog;

    /**
     * 是否有电梯
     */
    public static void showLiftDialog(Context context, ChoiceDialog.ChoiceListener listener) {
        if (liftItemDialog == null || !liftItemDialog.isShowing()) {
            // Options come from the house_have_lift_items array, and the caller's listener
            // receives the chosen text.
            liftItemDialog = new ChoiceDialog(context, listener, R.array.house_have_lift_items);
            liftItemDialog.show();
        }
    }

    private static Dialog liftComponentDialog;

    public static void showLiftComponentDialog(Context context, ComponentChoiceDialog.ComponentChoiceListener listener) {
        if (liftComponentDialog == null || !liftComponentDialog.isShowing()) {
            // Same lift options as showLiftDialog, shown through the component-style dialog and
            // its own listener type.
            liftComponentDialog = new ComponentChoiceDialog(context, "", listener,
                    R.array.house_have_lift_items);
            liftComponentDialog.show();
        }
    }


    private static Dialog dayNumberDialog;

    /**
     * 显示数字选择的dialog
     */
    public static void showNumberDialog(Context context, ChoiceDialog.ChoiceListener listener) {
        if (dayNumberDialog == null || !dayNumberDialog.isShowing()) {
            // Fills items with "1" to "99": slot num-1 gets num, so items[0] is "1" and items[98]
            // is "99".
            String[] items = new String[99];
            for (int num = 1; num <= items.length; num++) {
                items[num - 1] = num + "";
            }
            dayNumberDialog = new ChoiceDialog(context, "", listener, items, true);
            dayNumberDialog.show();
        }
    }

    private static Dialog totalAreaDialog;

    /**
     * 选择公寓层高dialog
     */
    public static void showTotalAreaDialog(Context context, String[] items, ComponentChoiceDialog.ComponentChoiceListener listener) {
        if (totalAreaDialog == null || !totalAreaDialog.isShowing()) {
            // The floor-height choices come from the caller, so this method adds only the title
            // and the single-instance guard.
            totalAreaDialog = new ComponentChoiceDialog(context, "修改公寓总高", listener, items, true);
            totalAreaDialog.show();
        }
    }

    public interface ItemSelectListener {
        void onSelect(int position);
    }

    /**
     * 显示更多菜单
     *
     * @param context  context
     * @param anchor   锚点
     * @param listener 监听
     */
    public static void showMoreMenu(final Context context, View anchor, ItemSelectListener listener) {
        List<String> items = new ArrayList<String>() {
            {
                add("");
                add("");
            }
        };

        // Menu width is fixed by a dimension resource, while the height wraps the list rows.
        int menuWidth = context.getResources().getDimensionPixelSize(R.dimen.popup_menu_title_width);
        View contentView = View.inflate(context, R.layout.pop_more_menu, null);
        ListView list = (ListView) contentView.findViewById(R.id.list);

        final PopupWindow popupWindow = new PopupWindow(contentView, menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, items, R.color.white);
        list.setAdapter(adapter);
        // A tap forwards the row position to the caller and then closes the popup, so the listener
        // must be non-null.
        list.setOnItemClickListener((parent, view, position, id) -> {
            listener.onSelect(position);
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {
        });
        // Focusable and outside-touchable together with a background drawable let a touch outside
        // the popup or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The popup is shifted 20 px horizontally from the anchor, with no vertical offset, and
        // aligned by bottom and right gravity.
        int popupWindowXOffset = 20;
        popupWindow.showAsDropDown(anchor, popupWindowXOffset, 0, Gravity.BOTTOM | Gravity.RIGHT);
    }


    private static Dialog businessAreaDialog;

    /**
     * 选择商圈dialog
     */
    public static void showBusinessAreaDialog(Context context, List<BusinessAreaInfo> items,
                                              BusinessAreaDialog.BusinessAreaListener listener) {
        if (businessAreaDialog == null || !businessAreaDialog.isShowing()) {
            // Items and listener go straight to BusinessAreaDialog; this method adds only the
            // single-instance guard.
            businessAreaDialog = new BusinessAreaDialog(context, "", items, listener);
            businessAreaDialog.show();
        }
    }

    private static Dialog cityDialog;

    public static void showCityDialog(Context context, List<City> cities, CityDialog.CityListener listener) {
        if (cityDialog == null || !cityDialog.isShowing()) {
            cityDialog = new CityDialog(context, "", listener, cities);
            cityDialog.show();
        }
    }

    private static Dialog rentStatusDialog;

    /**
     * 房源状态设置的dialog
     */
    public static void showRentStatusDialog(Activity activity, RoomStatusListener listener) {
        if (rentStatusDialog == null || !rentStatusDialog.isShowing()) {
            rentStatusDialog = new Dialog(activity, R.style.Dialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_set_house_rent_status, null);

            rentStatusDialog.setContentView(view);
            // Neither the back key nor an outside touch closes this dialog, so the two buttons are
            // the only ways out.
            rentStatusDialog.setCanceledOnTouchOutside(false);
            rentStatusDialog.setCancelable(false);

            final SwitchCompat switchRoomStatus = (SwitchCompat) view.findViewById(R.id.switch_room_status);
            Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; the dialog still closes on confirm.
                    if (listener != null) {
                        listener.onConfirm(switchRoomStatus.isChecked());
                    }
                    rentStatusDialog.dismiss();
                }
            });

            Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rentStatusDialog.dismiss();
                }
            });

            Window window = rentStatusDialog.getWindow();
            Display display = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 70% of the display width, e.g. 1080 px gives 756 px; the height stays as
            // the layout sets it.
            params.width = (int) (display.getWidth() * 0.7);
            window.setAttributes(params);

            rentStatusDialog.show();
        }
    }

    private static Dialog roomTypeDialog;

    // matchItemInfo must be non-null and is changed on confirm, because its salePrice is replaced
    // by the entered price before the listener runs; prototypes is read to prefill the price and
    // is also handed to the type picker.
    public static void showRoomTypeDialog(Activity activity,
                                          HouseTypeMatchItemInfo matchItemInfo,
                                          List<PrototypeInfo> prototypes,
                                          RoomTypeConfirmListener listener) {
        if (roomTypeDialog == null || !roomTypeDialog.isShowing()) {
            roomTypeDialog = new Dialog(activity, R.style.Dialog);

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_set_house_type, null);

            roomTypeDialog.setContentView(view);
            roomTypeDialog.setCanceledOnTouchOutside(false);
            roomTypeDialog.setCancelable(false);

            final EditTextWithDelete etRoomName = (EditTextWithDelete) view.findViewById(R.id.et_room_name);
            final TextView tvSelectRoomType = (TextView) view.findViewById(R.id.tv_select_room_type);
            final SwitchCompat switchRoomStatus = (SwitchCompat) view.findViewById(R.id.switch_room_status);
            RelativeLayout rlSelectRoomType = (RelativeLayout) view.findViewById(R.id.layout_select_room_type);
            final LinearLayout llPrice = (LinearLayout) view.findViewById(R.id.layout_room_rent_price);
            final EditTextWithDelete etPrice = (EditTextWithDelete) view.findViewById(R.id.et_room_rent_price);
            etPrice.addTextChangedListener(new PriceTextWatcher(etPrice));
            // One-element array so that the type row's click listener can store a newly picked
            // index, which the confirm handler reads later; it stays -1 when no type was picked in
            // this dialog.
            final int[] selectTypePosition = new int[]{-1};

            if (!TextUtils.isEmpty(matchItemInfo.roomNum)) {
                etRoomName.setText(matchItemInfo.roomNum);
            }
            // A status of 1 shows the switch off, and any other value, including 0, shows it on;
            // confirm then reports the switch state as rentStatusNormal.
            if (matchItemInfo.rentStatus == 1) {
                switchRoomStatus.setChecked(false);
            } else {
                switchRoomStatus.setChecked(true);
            }

            // The price row is revealed here only when a prototype name is already set; otherwise
            // it keeps its layout visibility until a type is picked.
            if (!TextUtils.isEmpty(matchItemInfo.prototypeName)) {
                tvSelectRoomType.setText(matchItemInfo.prototypeName);

                llPrice.setVisibility(View.VISIBLE);
                // An existing sale price wins. Failing that, the price comes from the first pay
                // type of the prototype whose name matches, and if several match, the last one's
                // price stays. prototypes must be non-null on this path.
                if (matchItemInfo.salePrice != null) {
                    etPrice.setText(String.valueOf(matchItemInfo.salePrice));
                } else {
                    for (PrototypeInfo item : prototypes) {
                        if (TextUtils.equals(item.prototypeName, matchItemInfo.prototypeName)) {
                            if (item.payTypeList != null && item.payTypeList.size() > 0 &&
                                    item.payTypeList.get(0) != null && item.payTypeList.get(0).salePrice != null) {
                                etPrice.setText(String.valueOf(item.payTypeList.get(0).salePrice));
                            }
                        }
                    }
                }
            }

            // Taps on the type row go to RoomTypeClickListener, which gets the shared index array
            // and the views that a pick updates.
            rlSelectRoomType.setOnClickListener(new RoomTypeClickListener(activity,
                    prototypes, selectTypePosition, tvSelectRoomType, llPrice, etPrice));

            Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order and stop at the first failure with a toast, which leaves
                    // the dialog open for correction.
                    if (TextUtils.isEmpty(TextFieldUtils.getText(etRoomName))) {
                        ToastUtils.show("");
                        return;
                    }
                    // Length is counted in chars, so "A1234567" (8) fails while "101" passes.
                    if (TextFieldUtils.getText(etRoomName).length() > 6) {
                        ToastUtils.show("房间名不能超过6位字符");
                        return;
                    }
                    if (TextUtils.isEmpty(TextFieldUtils.getText(tvSelectRoomType))) {
                        ToastUtils.show("");
                        return;
                    }
                    String price = TextFieldUtils.getText(etPrice);
                    if (TextUtils.isEmpty(price)) {
                        ToastUtils.show("");
                        return;
                    }
                    // The price must be from 100 to 999999.99 inclusive: "99.9" is refused, while
                    // "100" and "999999.99" pass.
                    if (NumberUtils.parseDouble(price) < 100 || NumberUtils.parseDouble(price) > 999999.99) {
                        ToastUtils.show("租金范围在100~999999.99之间！");
                        return;
                    }

                    // The text is parsed again as a BigDecimal and written into matchItemInfo, so
                    // the caller's object already holds the new price when the listener runs.
                    matchItemInfo.salePrice = new BigDecimal(TextFieldUtils.getText(etPrice));
                    // selectTypePosition[0] is still -1 here when the user kept the prefilled type
                    // without picking again.
                    listener.onConfirm(TextFieldUtils.getText(etRoomName), switchRoomStatus.isChecked(),
                            selectTypePosition[0], matchItemInfo.salePrice);
                    roomTypeDialog.dismiss();
                }
            });

            Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roomTypeDialog.dismiss();
                }
            });

            // Moving the caret to the end and asking for the keyboard waits until the dialog is
            // shown, so the field is on screen when input is requested.
            roomTypeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    etRoomName.setSelection(etRoomName.getText().length());
                    KeyboardUtils.showSoftInput(activity, etRoomName);
                }
            });

            Window window = roomTypeDialog.getWindow();
            Display display = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 85% of the display width, e.g. 1080 px gives 918 px.
            params.width = (int) (display.getWidth() * 0.85);
            window.setAttributes(params);

            roomTypeDialog.show();
        }
    }
}
