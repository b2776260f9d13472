/*
 * Response with one flag, isCanMgbSign, which is false when unset.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class RespVerifyRoomIsCanMgbSignVo implements Serializable {

    //是否为可签莫购宝的房间
    public boolean isCanMgbSign;
}
