package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * 楼层选择
 */

public interface FloorPresenter extends Presenter {
    //设置层数
    void checkAvailableNum(int floorCount);

    //选择 层数
    void selectCommunity(int flag);
}
