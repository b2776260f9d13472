/*
 * Checks a floor-count or room-count field after each edit and stores the parsed number into the
 * item's floorNum or roomNum. type chooses the rules: exactly "楼层" means floors, allowed 1 to 99,
 * and anything else means rooms, allowed 1 to 100. An out-of-range value loses the character
 * before the cursor, and text that fails to parse stores null.
 */
package com.oblabex.partner.utils.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.model.sales.AddHouseFloorItemVo;

/**
 * 添加新增楼层或房间的输入校验
 */

public class FloorRoomTextWatcher implements TextWatcher {
    private String type;
    private EditText editText;
    private CharSequence temp;//monitor the change of edittext
    private int selectionStart;//to keep the cursor of edittext
    private int selectionEnd;
    private AddHouseFloorItemVo item;//model that receives the entered number

    public FloorRoomTextWatcher(String type, EditText mBaseView, AddHouseFloorItemVo item) {
        this.type = type;
        this.editText = mBaseView;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // afterTextChanged parses this captured sequence rather than its own argument.
        temp = s;//before change text
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 校验输入内容
     * 1.楼层数不能大于99，房间数不能大于100
     * 2.无法解析为数字时（如为空），对应数值置为null
     * 3.不能为0或负数
     */
    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        //Limit 99 for floor and 100 for room
        try {
            // Empty or non-numeric text throws NumberFormatException here and falls to the catch,
            // which nulls the matching field.
            Integer floor = Integer.parseInt(temp.toString());
            if (TextUtils.equals(type, "楼层")) {
                if (floor > 99) {
                    ToastUtils.showToast("楼层数不能超过99层");
                    // Removes the character just before the cursor, normally the one just typed:
                    // typing 0 after "10" gives "100", and the delete leaves "10". Editing s fires
                    // this watcher again on the shorter text.
                    s.delete(selectionStart - 1, selectionEnd);
                } else if (floor <= 0) {
                    ToastUtils.showToast("楼层数不能为0或负数");
                    // Clamped so that a cursor at 0 still deletes the range 0 to 1; with text "0"
                    // and the cursor at 1 the field becomes empty.
                    s.delete(Math.max(selectionStart - 1, 0), Math.max(selectionEnd, 1));
                }
                // Read from s after any delete so that the item holds the corrected value, not the
                // rejected one.
                item.floorNum = ConvertUtil.toInteger(s.toString());
            } else {
                if (floor > 100) {
                    ToastUtils.showToast("一次最多可录入100间房间");
                    s.delete(selectionStart - 1, selectionEnd);
                } else if (floor <= 0) {
                    ToastUtils.showToast("房间数不能为0或负数");
                    s.delete(Math.max(selectionStart - 1, 0), Math.max(selectionEnd, 1));
                }
                item.roomNum = ConvertUtil.toInteger(s.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (TextUtils.equals(type, "楼层")) {
                item.floorNum = null;
            } else {
                item.roomNum = null;
            }
        }
    }
}
