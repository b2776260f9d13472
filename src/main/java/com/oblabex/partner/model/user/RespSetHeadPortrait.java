/*
 * Response returning the head portrait as a photo string.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class RespSetHeadPortrait implements Serializable{
    public String  photo;//头像
}
