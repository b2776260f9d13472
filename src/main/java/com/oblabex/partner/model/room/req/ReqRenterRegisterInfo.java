/*
 * Request body fetching check-in registration details by room id and contract id.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 * Description：获取入住登记信息
 */

public class ReqRenterRegisterInfo implements Serializable {
    public Integer roomId; /**房间ID**/
    public Integer signedOrderId; /**合同ID**/
}
