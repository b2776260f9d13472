/*
 * Holds a serial number and a boolean flag, which is false unless set.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class ResPreRefund implements Serializable {

    /**
     * serialNumber : 222222
     * netBusinessFlag : true
     */

    public String serialNumber;
    public boolean netBusinessFlag;

}
