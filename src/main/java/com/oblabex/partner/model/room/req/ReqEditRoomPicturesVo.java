/*
 * Request body grouping picture sections to save and picture entries to delete.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqEditRoomPicturesVo implements Serializable{
    /**房间:1  部位:2**/
    public int targetId;
    public ArrayList<ReqEditRoomSectionPicturesVo> sectionImageList;
    public ArrayList<String> delPicList;
}
