/*
 * Room detail with separate flat and room picture lists, int codes for rent type, prototype and
 * rent status, quality, completion and show flags, and a picture count.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.room.RoomPicture;

import java.util.List;

public class ResImperfectRoomDetail {

    public int roomId;
    public List<RoomPicture> flatPicture;
    public List<RoomPicture> roomPicture;
    public int rentType;
    public int protoType;
    public int flatsId;
    public int rentStatus;
    public String roomAddress;
    public boolean hasHighQuality;
    public boolean hasFinishInfo;
    public boolean hasShow;
    public int pictureNum;
    public String subTitle;
    public int flatsTag;
    public String intro;

}
