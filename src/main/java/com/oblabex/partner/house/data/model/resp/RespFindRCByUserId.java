/*
 * Room counts come as strings; the presenter parses them with Integer.parseInt.
 */
package com.oblabex.partner.house.data.model.resp;

import java.io.Serializable;

public class RespFindRCByUserId implements Serializable {

    public String disFlatsCount;
    public String cenFlatsCount;
    public String status;

}
