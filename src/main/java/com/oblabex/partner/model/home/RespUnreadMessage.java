/*
 * Unread counts as Strings for system, finance and order messages, plus a total field.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class RespUnreadMessage implements Serializable {

    public String systemUnread;
    public String financeUnread;
    public String orderUnread;
    public String totalUnread;
}
