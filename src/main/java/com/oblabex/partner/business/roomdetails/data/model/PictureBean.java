/*
 * Groups a room's pictures into two PicBean lists, pubPicList and roomPicList, plus a displayText
 * string. The RoomDetails sample shows both lists empty, so an empty list is an ordinary value
 * here.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;
import java.util.List;

public class PictureBean implements Serializable {

    /**
     * pubPicList : [{"id":0,"imagePath":"/61f4e7b5-4721-4b97-9e79-e07b61aa3506.png","imagePathSmall":ds,"verifyStatus":0,"verifyStatusName":"未审核"}]
     * roomPicList : [{"id":0,"imagePath":"/61f4e7b5-4721-4b97-9e79-e07b61aa3506.png","imagePathSmall":ds,"verifyStatus":0,"verifyStatusName":"未审核"}]
     * displayText : 图片待完善太阳花如果房补充哈客艾尼提注销开户水电费philex方面诶物流取吃饭一体化如果水电费
     */

    public String displayText;
    public List<PicBean> pubPicList;
    public List<PicBean> roomPicList;
}
