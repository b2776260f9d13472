package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.sales.RespHousePrototypeDefaultConfigsVo;

import java.util.List;

/**
 * 已添加房型
 */

public interface PayTypeView extends DataView<PrototypePresenter> {
    //加载所有PrototypeInfo
    void onPrototypesLoaded(List<PrototypeInfo> prototypeInfos);

    //加载房型默认配置
    void onDefaultConfigsLoaded(CommunityInfo communityInfo, RespHousePrototypeDefaultConfigsVo defaultConfigs);
}
