/*
 * Plain holder of a page code, an icon, a rolling switch, a redirect and the list of TipMessage
 * entries.
 */
package com.oblabex.partner.base.business.data.model;

import java.util.List;

public class TipMessageList {

    public String pageCode;
    public String iconUrl;
    public boolean rolling;
    public String redirectUrl;

    public List<TipMessage> mesgList;

}
