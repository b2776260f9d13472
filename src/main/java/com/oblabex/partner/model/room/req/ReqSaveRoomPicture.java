package com.oblabex.partner.model.room.req;

import java.io.Serializable;

public class ReqSaveRoomPicture implements Serializable{
    /**
     * Primitive ints, so any id not set defaults to 0.
     */
    public int communityId;
    public int roomId;
    public int prototypeId;
//     房间： 1全景图； 2房间图：`logo`,`bedroom`,`kitchen`,`toilet`,`balcony`
//     户型： 1全景图； 2户型图：`area`；
     public String roomPictureStr;
    //单元：  1全景图； 2单元图：`balcony`,`bathroom`,`bedroom`,`porch`,`livingroom`
     public String flatPictureStr;
//     小区： 3全景图（最多9张）；
    public String prototypePictureStr;
}
