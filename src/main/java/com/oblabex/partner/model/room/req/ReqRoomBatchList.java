/*
 * Paged room filter by picture, info and quality state. The page size defaults to 20 and the page
 * number to 0.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 *  请求参数：用于修改房间信息、修改房间照片
 */

public class ReqRoomBatchList implements Serializable{
    /** 筛选房间图片状态**/
    public Integer pictureState;
    /**筛选房间编辑状态**/
    public Integer roomInfoState;
    public Integer qualityState;
    /**每页多少条**/
    public int pageSize = 20;
    /**当前页数**/
    public int pageNum;
}
