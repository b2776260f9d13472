/*
 * Serializable room-type record holding layout counts, area, rentable room count and payment
 * settings. Both constructors seed payTypeList with one PayTypeListVo in group 1, and the second
 * also sets deletable.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：户型信息
 */
public class PrototypeInfo implements Serializable {
    public Integer id;
    public String prototypeName;
    public Integer  communityId;
    public BigDecimal area;
    /**能否删除**/
    public boolean deletable;
    /***卧室数量**/
    public Integer bedroomCount;
    /***厅数量**/
    public Integer parlorCount;
    /**卫生间数置**/
    public Integer toiletCount;
    /**可出租房间数**/
    public Integer ownedRoomCount;
    public String remark;
    public Integer roomProtoTypeId;
    /**缴费方式vo**/
    public List<PayTypeListVo> payTypeList;
    /**缴费组合｛"1":"01,02,03","2":"01","3":"01"｝**/
    public String payTypeItem;
    /**缴费周期 1-1个月**/
    public int foregiftPeriodsNum;

    /**
     * 构造函数
     */
    public PrototypeInfo() {
        // Seeds one payment option so index 0 exists before the caller fills it in.
        payTypeList = new ArrayList<>();
        PayTypeListVo vo = new PayTypeListVo();
        vo.group = 1;
        payTypeList.add(vo);
    }

    /**
     * 构造函数
     * @param deletable 能否删除
     */
    public PrototypeInfo(boolean deletable) {
        // Sets the flag, then builds the same single-entry payment list as the no-argument
        // constructor.
        this.deletable = deletable;
        payTypeList = new ArrayList<>();
        PayTypeListVo vo = new PayTypeListVo();
        vo.group = 1;
        payTypeList.add(vo);
    }
}
