/*
 * Response giving the found user's type as an integer code.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class RespFindUser implements Serializable{
    public Integer userType;//userType 5-管家 9-总管（总管有管理系统，所以App默认对手是小管家）,
}
