/*
 * Declares what the custom fee screen's presenter must do: show the fee list, supply wheel items
 * and dictionaries for picking, select a fee type, bind a fee bean to a TextView, and save room
 * details.
 */
package com.oblabex.partner.roomdetails.contract;

import android.widget.TextView;

import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.roomdetails.data.model.CustomFeeListBean;

import java.util.List;

public interface CustomFeePresenter extends Presenter {

    void showFeeList();

    List<WheelDataItem> getFeeItems();

    List<CommonDictionary> getDictionaries();

    void saveRoomDetails();

    /**
     * 选择房间费用项
     *
     * @param selectIndex 选中费用项的位置
     */
    void selectFeeType(int selectIndex);

    void bindFeeItem(TextView textView, CustomFeeListBean feeItem);
}
