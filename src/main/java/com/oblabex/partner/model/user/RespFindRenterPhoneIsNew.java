package com.oblabex.partner.model.user;

import java.io.Serializable;

/**
 * flag defaults to false, which reads as an already registered renter.
 */
public class RespFindRenterPhoneIsNew implements Serializable{
    public boolean flag;//租客是否是新用户 true 是新用户 false 已经注册
}
