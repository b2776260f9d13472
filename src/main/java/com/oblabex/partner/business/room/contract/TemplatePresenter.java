package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.presenter.Presenter;

import java.util.List;

/**
 * 滚轮选择器的 MV
 */

public interface TemplatePresenter extends Presenter {
    /**
     * Each index parameter in this interface is an int position, not an item id.
     */
    void setWheelIndex(int wheelIndex);

    List<WheelDataItem> getWheelItems();

    //查看
    void showWheel();

    /**
     * Changed, scrolled and confirmed are three separate callbacks; only onWheelConfirmed marks
     * the user's confirmation.
     */
    void onWheelChanged(int index);

    void onWheelScrolled(int index);

    //点击确认时
    void onWheelConfirmed(int index);
}
