/*
 * Opens the prototype picker when the room-type row is tapped and writes the choice back into
 * views owned by RoomDialogs.showHouseTypeDialog. The constructor only stores references, and each
 * click builds a fresh picker. A selection records its index in the shared cell, sets the
 * prototype label, reveals the price row and refills the price from the chosen prototype's first
 * pay type.
 */
package com.oblabex.partner.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.partner.business.room.view.picker.PrototypePickerDialog;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.widget.EditTextWithDelete;

import java.util.List;

final class RoomTypeClickListener implements View.OnClickListener {
    final Activity activity;
    /**
     * This is a raw List whose elements are cast to PrototypeInfo when read. It is passed
     * unchanged to the picker, so the picker's indices line up with it.
     */
    final List prototypes;
    /**
     * A one-element array shared with the form's confirm handler. Writing element 0 is how the
     * selection leaves this class.
     */
    final int[] selectedIndex;
    final TextView prototypeText;
    final LinearLayout priceLayout;
    final EditTextWithDelete priceEdit;

    RoomTypeClickListener(Activity activity,
                          List prototypes,
                          int[] selectedIndex,
                          TextView prototypeText,
                          LinearLayout priceLayout,
                          EditTextWithDelete priceEdit) {
        this.activity = activity;
        this.prototypes = prototypes;
        this.selectedIndex = selectedIndex;
        this.prototypeText = prototypeText;
        this.priceLayout = priceLayout;
        this.priceEdit = priceEdit;
    }

    @Override
    public void onClick(View v) {
        PrototypePickerDialog prototypePickerDialog = new PrototypePickerDialog(activity, "房型选择", prototypes, new PrototypePickerDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String text) {
                // The index is used directly on prototypes. When the chosen item has no first pay
                // type with a price, priceEdit is cleared.
                selectedIndex[0] = index;
                prototypeText.setText(text);
                priceLayout.setVisibility(View.VISIBLE);

                // Each check guards the next one. For example, a prototype whose payTypeList is
                // empty, or whose first entry has no salePrice, goes to the else branch.
                if (prototypes != null &&
                        prototypes.get(index) != null &&
                        ((PrototypeInfo) prototypes.get(index)).payTypeList != null &&
                        ((PrototypeInfo) prototypes.get(index)).payTypeList.size() > 0 &&
                        ((PrototypeInfo) prototypes.get(index)).payTypeList.get(0) != null &&
                        ((PrototypeInfo) prototypes.get(index)).payTypeList.get(0).salePrice != null) {
                    priceEdit.setText(((PrototypeInfo) prototypes.get(index)).payTypeList.get(0).salePrice + "");
                } else {
                    priceEdit.setText("");
                }
            }
        });
        prototypePickerDialog.show();
    }
}
