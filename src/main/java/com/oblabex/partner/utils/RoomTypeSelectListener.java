/*
 * Handles a pick from the room-type picker. It writes the picked index into the shared one-element
 * array, shows the label, reveals the price row and fills the price from the picked prototype's
 * first pay type when one exists.
 */
package com.oblabex.partner.utils;

import android.view.View;

import com.oblabex.partner.business.room.view.dialog.RoomTypePickerDialog;
import com.oblabex.partner.model.room.req.PrototypeInfo;

class RoomTypeSelectListener implements RoomTypePickerDialog.RoomTypePickerListener {
    final RoomTypeClickListener this$0;

    RoomTypeSelectListener(RoomTypeClickListener this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onPick(int type, String label) {
        this$0.selectedIndex[0] = type;
        this$0.roomTypeView.setText(label);

        this$0.priceLayout.setVisibility(View.VISIBLE);
        // type indexes prototypes directly, so it must be in range; if any link is null or the pay
        // list is empty, the price text is left unchanged.
        if (this$0.prototypes != null && this$0.prototypes.get(type) != null &&
                ((PrototypeInfo) this$0.prototypes.get(type)).payTypeList != null &&
                ((PrototypeInfo) this$0.prototypes.get(type)).payTypeList.size() > 0 &&
                ((PrototypeInfo) this$0.prototypes.get(type)).payTypeList.get(0) != null &&
                ((PrototypeInfo) this$0.prototypes.get(type)).payTypeList.get(0).salePrice != null) {
            this$0.priceInput.setText(String.valueOf(((PrototypeInfo) this$0.prototypes.get(type)).payTypeList.get(0).salePrice));
        }
    }
}
