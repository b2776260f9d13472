/*
 * Shows the room-related pickers and forms. Each dialog is kept in its own static field, so a
 * second call while that dialog is on screen does nothing. The simple pickers are built from
 * string arrays or lists and hand the choice straight to the caller's listener, while the
 * add-house picker routes to a new page itself. The rent-status and room-type forms inflate their
 * own layouts, can only be closed by their buttons, and report through RentStatusCallback and
 * RoomTypeSaveCallback. In the room-type form, a RoomTypeClickListener writes the picked prototype
 * into a one-element array that the confirm handler reads later.
 */
package com.oblabex.partner.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.EditTextUtil;
import com.garmetor.partner.util.KeyboardUtil;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.dbs.entity.City;
import com.oblabex.partner.base.dialog.ArrayPickerDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.DecimalInputWatcher;
import com.oblabex.partner.business.report.view.areas.BusinessAreaDialog;
import com.oblabex.partner.component.dialog.CityPickerDialog;
import com.oblabex.partner.component.dialog.StringArrayPickerDialog;
import com.oblabex.partner.model.room.BusinessAreaInfo;
import com.oblabex.partner.model.room.HouseTypeMatchItemInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.widget.EditTextWithDelete;

import java.math.BigDecimal;
import java.util.List;

/**
 * 房源相关弹窗
 */
public class RoomDialogs {

    /**
     * Each field keeps the most recent dialog of its kind, and a show method builds a new one only
     * when the field is null or its dialog is no longer showing.
     */
    private static Dialog houseTypeDialog;
    private static Dialog rentStatusDialog;
    private static Dialog addHouseSourceDialog;

    /**
     * Each picked text must match an entry of add_house_items exactly. "分散式房源-合租" routes with
     * rentType=1, "分散式房源-整租" with rentType=2, and any other text does nothing.
     */
    public static void showAddHouseSourceDialog(final Context context) {
        // While an earlier add-house picker is still visible the call is ignored, so repeated
        // calls open only one dialog.
        if (addHouseSourceDialog == null || !addHouseSourceDialog.isShowing()) {
            addHouseSourceDialog = new ArrayPickerDialog(context, new ArrayPickerDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String item) {
                    if (TextUtils.equals("集中式房源", item)) {
                        //新增集中式房源
                        Router.getInstance().build("mogopartner:///room/jz/add").navigate(context);
                    } else if (TextUtils.equals("分散式房源-合租", item)){
                        //分散式房源合租
                        Router.getInstance().build("mogopartner:///room/fs/add?rentType=1").navigate(context);
                    } else if (TextUtils.equals("分散式房源-整租", item)){
                        //分散式房源整租
                        Router.getInstance().build("mogopartner:///room/fs/add?rentType=2").navigate(context);
                    }
                }
            }, R.array.add_house_items);
            addHouseSourceDialog.show();
        }
    }

    public static void showHaveLiftDialog(Context context, ArrayPickerDialog.ItemSelectListener listener) {
        // A call made while the picker is visible is dropped together with its listener, so the
        // visible dialog keeps reporting to the listener it was built with.
        if (haveLiftDialog == null || !haveLiftDialog.isShowing()) {
            haveLiftDialog = new ArrayPickerDialog(context, listener, R.array.house_have_lift_items);
            haveLiftDialog.show();
        }
    }

    private static Dialog haveLiftDialog;

    public static void showEditLiftDialog(Context context, StringArrayPickerDialog.OnStringConfirmListener listener) {
        if (editLiftDialog == null || !editLiftDialog.isShowing()) {
            editLiftDialog = new StringArrayPickerDialog(context, "修改配置电梯", listener, R.array.house_have_lift_items);
            editLiftDialog.show();
        }
    }

    private static Dialog editLiftDialog;

    public static void showTotalFloorsDialog(Context context, ArrayPickerDialog.ItemSelectListener listener) {
        if (totalFloorsDialog == null || !totalFloorsDialog.isShowing()) {
            // The array holds the values 1 to 99: i=1 fills index 0 with "1", and i=99 fills index
            // 98 with "99".
            String[] floorsArr = new String[99];
            for (int i = 1; i <= 99; i++) {
                floorsArr[i - 1] = i + "";
            }

            totalFloorsDialog = new ArrayPickerDialog(context, "公寓总高", listener, floorsArr, true);
            totalFloorsDialog.show();
        }
    }

    private static Dialog totalFloorsDialog;

    /**
     * Unlike showTotalFloorsDialog, the floor choices come from the caller, and the result goes to
     * a confirm listener instead of an item listener.
     */
    public static void showEditTotalFloorsDialog(Context context, String[] floorsArr, StringArrayPickerDialog.OnStringConfirmListener listener) {
        if (editTotalFloorsDialog == null || !editTotalFloorsDialog.isShowing()) {
            editTotalFloorsDialog = new StringArrayPickerDialog(context, "修改公寓总高", listener, floorsArr, true);
            editTotalFloorsDialog.show();
        }
    }

    private static Dialog editTotalFloorsDialog;

    public static void showBusinessAreaDialog(Context context, List<BusinessAreaInfo> businessAreaInfos, BusinessAreaDialog.BusinessAreaPickListener listener) {
        if (businessAreaDialog == null || !businessAreaDialog.isShowing()) {
            businessAreaDialog = new BusinessAreaDialog(context, "选择商圈", businessAreaInfos, listener);
            businessAreaDialog.show();
        }
    }

    private static Dialog businessAreaDialog;

    public static void showCityDialog(Context context, List<City> cities, CityPickerDialog.OnCitySelectedListener listener) {
        if (cityDialog == null || !cityDialog.isShowing()) {
            cityDialog = new CityPickerDialog(context, "选择城市", listener, cities);
            cityDialog.show();
        }
    }

    private static Dialog cityDialog;

    /**
     * Needs an Activity because the dialog width is read from that activity's window manager.
     */
    public static void showRentStatusDialog(Activity context, RentStatusCallback callback) {
        // No dismiss listener is set here, so the field still holds the dismissed dialog, and its
        // isShowing returning false lets the next call build a fresh one.
        if (rentStatusDialog == null || !rentStatusDialog.isShowing()) {
            rentStatusDialog = new Dialog(context, R.style.Dialog);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_set_house_rent_status, null);
            rentStatusDialog.setContentView(dialogView);
            // With both outside taps and back disabled, only the confirm and cancel buttons can
            // close the form.
            rentStatusDialog.setCanceledOnTouchOutside(false);
            rentStatusDialog.setCancelable(false);

            final SwitchCompat roomStatusSwitch = dialogView.findViewById(R.id.switch_room_status);

            //确定按钮
            Button btn_confirm = dialogView.findViewById(R.id.btn_confirm);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch is read when confirm is clicked, not when the dialog opens, and
                    // the dialog is dismissed even when no callback was given.
                    if (callback != null) {
                        callback.onRentStatusChanged(roomStatusSwitch.isChecked());
                    }
                    rentStatusDialog.dismiss();
                }
            });

            //取消按钮
            Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rentStatusDialog.dismiss();
                }
            });

            Window window = rentStatusDialog.getWindow();
            Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 70% of the display width, for example 1080 px gives 756 px. The height
            // stays as the window already has it.
            params.width = (int)(defaultDisplay.getWidth()*0.7);
            window.setAttributes(params);
            rentStatusDialog.show();
        }
    }

    /**
     * info must not be null: it fills the form, and its salePrice is overwritten on confirm.
     */
    public static void showHouseTypeDialog(Activity context,
                                           final HouseTypeMatchItemInfo info,
                                           List<PrototypeInfo> prototypes,
                                           final RoomTypeSaveCallback callback) {
        if (houseTypeDialog == null || !houseTypeDialog.isShowing()) {
            houseTypeDialog = new Dialog(context, R.style.Dialog);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_set_house_type, null);
            houseTypeDialog.setContentView(dialogView);
            houseTypeDialog.setCanceledOnTouchOutside(false);
            houseTypeDialog.setCancelable(false);
            // The field is cleared only if it still points at this dialog, so a late dismiss of an
            // older dialog cannot null out a newer one.
            houseTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (houseTypeDialog == dialog) {
                        houseTypeDialog = null;
                    }
                }
            });

            final EditTextWithDelete roomNameEdit = dialogView.findViewById(R.id.et_room_name);
            final TextView prototypeText = dialogView.findViewById(R.id.tv_select_room_type);
            final SwitchCompat roomStatusSwitch = dialogView.findViewById(R.id.switch_room_status);
            RelativeLayout prototypeLayout = dialogView.findViewById(R.id.layout_select_room_type);
            final LinearLayout priceLayout = dialogView.findViewById(R.id.layout_room_rent_price);
            final EditTextWithDelete priceEdit = dialogView.findViewById(R.id.et_room_rent_price);
            priceEdit.addTextChangedListener(new DecimalInputWatcher(priceEdit));

            if (!TextUtils.isEmpty(info.roomNum)) {
                roomNameEdit.setText(info.roomNum);
            }

            // rentStatus 1 shows the switch off, and any other value, including 0, shows it on.
            // Confirm then reports the switch state as the status.
            if (info.rentStatus == 1) {
                roomStatusSwitch.setChecked(false);
            } else {
                roomStatusSwitch.setChecked(true);
            }

            // The price row is shown only when a prototype name is already set. Otherwise it stays
            // as the layout defines it until the user picks a prototype.
            if (!TextUtils.isEmpty(info.prototypeName)) {
                prototypeText.setText(info.prototypeName);
                priceLayout.setVisibility(View.VISIBLE);
                // A price already saved on the room wins over the prototype's price.
                if (info.salePrice != null) {
                    priceEdit.setText(info.salePrice + "");
                } else {
                    // The loop has no break, so if two prototypes share the name and both have a
                    // first-pay-type price, the later one's price ends up in the field.
                    for (PrototypeInfo item : prototypes) {
                        if (TextUtils.equals(item.prototypeName, info.prototypeName)) {
                            if (item.payTypeList != null && item.payTypeList.size() > 0 && item.payTypeList.get(0) != null && item.payTypeList.get(0).salePrice != null) {
                                priceEdit.setText(item.payTypeList.get(0).salePrice + "");
                            }
                        }
                    }
                }
            }

            //选择房型
            final int[] selectedIndex = new int[]{-1};
            prototypeLayout.setOnClickListener(new RoomTypeClickListener(
                    context, prototypes, selectedIndex, prototypeText, priceLayout, priceEdit));

            //确定按钮
            Button btn_confirm = dialogView.findViewById(R.id.btn_confirm);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: name present, name at most 6 characters, prototype
                    // chosen, price present, price in range. The first one that fails shows a
                    // toast and keeps the dialog open.
                    if (TextUtils.isEmpty(EditTextUtil.getText(roomNameEdit))) {
                        ToastUtils.showToast("请填写房间名信息");
                        return;
                    }
                    // The limit counts characters of the trimmed-or-raw text EditTextUtil returns:
                    // "1234567" is rejected, "123456" passes.
                    if (EditTextUtil.getText(roomNameEdit).length() > 6) {
                        ToastUtils.showToast("房间名不能超过6位字符");
                        return;
                    }
                    if (TextUtils.isEmpty(EditTextUtil.getText(prototypeText))) {
                        ToastUtils.showToast("请选择房型");
                        return;
                    }

                    String strText = EditTextUtil.getText(priceEdit);
                    if (TextUtils.isEmpty(strText)) {
                        ToastUtils.showToast("请填写租金");
                        return;
                    }

                    // Both bounds are inclusive: 100 and 999999.99 pass, 99.99 and 1000000 fail.
                    if (ConvertUtil.toDouble(strText) < 100 || ConvertUtil.toDouble(strText) > 999999.99) {
                        ToastUtils.showToast("租金范围在100~999999.99之间！");
                        return;
                    }

                    // The price is built from the text rather than the double, so the entered
                    // digits are kept exactly ("1200.50" stays 1200.50). info is updated before
                    // the callback runs, so the caller sees the new price on the same object.
                    info.salePrice = new BigDecimal(EditTextUtil.getText(priceEdit));
                    // The callback is called without a null check, so callers of
                    // showHouseTypeDialog must pass one.
                    callback.onRoomTypeSaved(EditTextUtil.getText(roomNameEdit), roomStatusSwitch.isChecked(), selectedIndex[0], info.salePrice);
                    houseTypeDialog.dismiss();
                }
            });

            //取消按钮
            Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    houseTypeDialog.dismiss();
                }
            });

            // The cursor and keyboard are set only once the dialog is on screen. A prefilled name
            // such as "A01" gets the cursor after its last character.
            houseTypeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    roomNameEdit.setSelection(roomNameEdit.getText().length());
                    KeyboardUtil.showKeyboard(context, roomNameEdit);
                }
            });

            Window window = houseTypeDialog.getWindow();
            Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 85% of the display width, for example 1080 px gives 918 px.
            params.width = (int)(defaultDisplay.getWidth()*0.85);
            window.setAttributes(params);
            houseTypeDialog.show();
        }
    }

    public interface RoomTypeSaveCallback {
        void onRoomTypeSaved(String roomName, boolean status, int currentSelectedTypeIndex, BigDecimal salePrice);
    }

    public interface RentStatusCallback {
        void onRentStatusChanged(boolean choosedStatus);
    }
}
