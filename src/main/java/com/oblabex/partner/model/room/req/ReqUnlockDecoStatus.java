/*
 * Request body sending a room id with its decoration completion time.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

public class ReqUnlockDecoStatus implements Serializable {
    public Integer roomId;/**房间id **/
    /**装修完成时间**/
    public String decoEndTime;
}
