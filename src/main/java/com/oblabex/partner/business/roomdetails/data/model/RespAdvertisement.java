/*
 * Wraps a single subTitle text string.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class RespAdvertisement implements Serializable {

    /**
     * subTitle : 您当前的声音已经达到10
     */

    public String subTitle;
}
