package com.oblabex.partner.model.room;

/**
 * @Description : 图片
 */
public class RoomPicture {
    //cover 是否时封面 1：是
//    type   [子   roomPrototypeList  ]房间图片类型 1:门牌照  2:门头照  3:房间全景照  4:入住须知
    // verifyStatus [子   roomPrototypeList  ]认证状态 1: 通过  0: 不通过

    public String url;
    /**
     * fullUrl is held separately from url; type, cover and verifyStatus read 0 when absent.
     */
    public String fullUrl;
    public int type;
    public int cover;
    public int verifyStatus;
    public String verifyRemark;
}
