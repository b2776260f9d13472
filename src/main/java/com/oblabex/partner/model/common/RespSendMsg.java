/*
 * Serializable response object that holds a single code string used for verification.
 */
package com.oblabex.partner.model.common;

import java.io.Serializable;

public class RespSendMsg implements Serializable {
    public String code;// 唯一标识码,用于校验
}
