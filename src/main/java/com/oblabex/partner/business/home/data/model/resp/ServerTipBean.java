/*
 * Serializable holder of three public text fields, an overdue description plus a button name and
 * link, with no logic.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class ServerTipBean implements Serializable {

    public String overdueDesc;
    public String buttonName;
    public String buttonLink;
}
