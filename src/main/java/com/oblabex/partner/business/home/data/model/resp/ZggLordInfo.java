/*
 * Serializable response with a turnUrl, a desc text and an int zggStatus code.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class ZggLordInfo implements Serializable {

    public String turnUrl;
    public String desc;
    public int zggStatus;


}
