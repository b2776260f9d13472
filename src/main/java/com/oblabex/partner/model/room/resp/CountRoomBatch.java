/*
 * Three room counts, each zero unless set; RespRoomBatchList repeats these same fields.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class CountRoomBatch implements Serializable {
    public int unPicRoomCount;
    public int unQualityRoomCount;
    public int unCompleteRoomCount;
}
