/*
 * One channel filter option, an integer id with its display text, listed in OtherParam.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;

public class MoGoBaoChannel implements Serializable {

    /**
     * mgbChannelId : 0
     * mgbChannelDescription : 全部
     */

    public Integer mgbChannelId;
    public String mgbChannelDescription;
}
