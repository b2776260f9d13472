/*
 * Wraps a ThreeWheelPickerDialog to choose a room layout as counts of rooms, halls and toilets.
 * The constructor builds the three label arrays and the dialog. When the dialog reports three
 * wheel indices, the callback maps them back through the same arrays, converts the labels to
 * numbers, formats them and passes all four values to the listener.
 */
package com.oblabex.partner.component.dialog;

import android.content.Context;

import com.garmetor.partner.util.ConvertUtil;

public class RoomTypePicker {

    private OnRoomTypeSelectedListener listener;

    private ThreeWheelPickerDialog picker;
    private int roomTypeKind = 1;
    private String[] roomItems;
    private String[] hallItems;
    private String[] toiletItems;

    public RoomTypePicker(Context context, final OnRoomTypeSelectedListener onRoomTypeNumSelectedListener, int roomKind) {
        this.listener = onRoomTypeNumSelectedListener;
        // Must be set before getRoomItems first runs, since that call caches the array at the size
        // this kind selects.
        roomTypeKind = roomKind;
        picker = new ThreeWheelPickerDialog(context, "请选择户型", "室", "厅", "卫", getRoomItems(), getHallItems(), getToiletItems(),
            new ThreeWheelPickerDialog.OnWheelValuesListener() {
                @Override
                public void onValuesPicked(int roomIndex, int hallIndex, int toiletIndex) {
                    int room = ConvertUtil.toInteger(getRoomItems()[roomIndex]);
                    int hall = ConvertUtil.toInteger(getHallItems()[hallIndex]);
                    int toilet = ConvertUtil.toInteger(getToiletItems()[toiletIndex]);
                    String roomType = formatRoomType(room, hall, toilet);
                    listener.onRoomTypePicked(room, hall, toilet, roomType);
                }
            });
    }

    private String[] getRoomItems() {
        int roomCount;
        // Kind 2 offers rooms 1 to 5, and any other kind offers 1 to 26. The array is built once,
        // so a later change of kind does not resize it.
        if (roomTypeKind == 2) {
            roomCount = 5;
        } else {
            roomCount = 26;
        }
        if (roomItems == null) {
            roomItems = new String[roomCount];
            for (int i = 0; i <= roomCount - 1; i++) {
                roomItems[i] = String.valueOf(i + 1);
            }
        }
        return roomItems;
    }

    private String[] getHallItems() {
        int hallCount = 10;
        if (hallItems == null) {
            // Holds 11 entries, '0' to '10', so zero halls is allowed; the toilet list below is
            // built the same way.
            hallItems = new String[hallCount + 1];
            for (int i = 0; i <= hallCount; i++) {
                hallItems[i] = String.valueOf(i);
            }
        }
        return hallItems;
    }

    private String[] getToiletItems() {
        int toiletCount = 10;
        if (toiletItems == null) {
            toiletItems = new String[toiletCount + 1];
            for (int i = 0; i <= toiletCount; i++) {
                toiletItems[i] = String.valueOf(i);
            }
        }
        return toiletItems;
    }


    public String formatRoomType(Integer layerNum, Integer hallNum, Integer toiletNum) {
        if (layerNum == null && hallNum == null && toiletNum == null) return null;
        // For example, 3, 2 and 1 give '3室2厅1卫'. Null is returned only when all three are null.
        return layerNum + "室" + hallNum + "厅" + toiletNum + "卫";
    }

    public void show() {
        picker.show();
    }


    public interface OnRoomTypeSelectedListener {
        /**
         * Receives the picked room, hall and toilet counts and their formatted text.
         */
        void onRoomTypePicked(int num1, int num2, int num3, String selectedValue);
    }
}
