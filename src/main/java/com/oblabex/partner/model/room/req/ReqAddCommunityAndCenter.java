package com.oblabex.partner.model.room.req;

import com.oblabex.partner.model.room.CommunityInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description ：请求参数：添加小区和集中式房源
 */
public class ReqAddCommunityAndCenter implements Serializable {
    /**新增小区**/
    public CommunityInfo community;
    /**新增批量添加集中式单元房间**/
    public List<FlatsInfo> flatsList;
    /**房间户型列表—新添加用 **/
    public List<PrototypeInfo> prototypeList;
}
