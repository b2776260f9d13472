/*
 * Request body carrying a new head portrait as a baseImage string.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class ReqSetHeadPortrait implements Serializable{
    public String  baseImage;//头像
}
