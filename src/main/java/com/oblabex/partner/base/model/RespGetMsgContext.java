/*
 * Serializable response holding a single message text string.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class RespGetMsgContext implements Serializable {
    public String messageContext;
}
