/*
 * Response head carrying a code and a message, both strings.
 */
package com.oblabex.partner.base.model.net;

import java.io.Serializable;

public class RespHead implements Serializable {

    public String code;
    public String msg;
}
