package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.sales.AddHouseFloorItemVo;

import java.util.List;

/**
 * 楼栋楼层collection
 */
public interface FloorCountView extends DataView<FloorPresenter> {
    //load AddHouseFloorItemVo collection
    void onFloorItemsLoaded(List<AddHouseFloorItemVo> floorItemVos);

    //CommunityInfo加载完成
    void onCommunityLoaded(CommunityInfo communityInfo);

    //跳转到下一个页面
    void next();
}
