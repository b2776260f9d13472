/*
 * Result status of a response body: code and message strings.
 */
package com.oblabex.partner.base.model.net;

import java.io.Serializable;

public class RespResult implements Serializable {

    public String resultCode;
    public String resultMsg;
}
