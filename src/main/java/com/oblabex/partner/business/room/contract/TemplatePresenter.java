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
    void deletePrototype(int prototypeId);

    List<WheelDataItem> getWheelItems();

    //查看
    void loadLandlordFees();

    /**
     * Config templates, description templates and pay types are loaded by three separate calls.
     */
    void loadConfigTemplates(int index);

    void loadDescTemplates(int index);

    //点击确认时
    void loadPayTypes(int index);
}
