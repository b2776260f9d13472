/*
 * Response holder with a single public boolean field, dnd.
 */
package com.oblabex.partner.business.user.data.model.resp;

import java.io.Serializable;

/**
 * 当前消息是否开启的消息
 */
public class RespGetMessageSetting implements Serializable {
    public boolean dnd;
}
