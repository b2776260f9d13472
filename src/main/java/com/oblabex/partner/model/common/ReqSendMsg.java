package com.oblabex.partner.model.common;

import java.io.Serializable;

/**
 * desc : 根据type 发送不同类型的短信
 */
public class ReqSendMsg implements Serializable {
    public String phone; // 必须，手机号
    /**
     * type is a primitive, so an unset type sends 0.
     */
    public int type; // 必须
}
