/*
 * Integer codes for the reason a message is sent: login, password setup or phone change.
 */
package com.oblabex.partner.business.user.data.model;

public class UserConstHelper {
    public static final int SEND_MSG_TYPE_LOGIN = 1;
    public static final int SEND_MSG_TYPE_SET_PWD = 2;
    public static final int SEND_MSG_TYPE_EDIT_PHONE = 3;
}
