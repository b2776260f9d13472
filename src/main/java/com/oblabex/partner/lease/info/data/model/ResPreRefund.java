/*
 * Holds a serial number, a network-business flag and a phone number.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class ResPreRefund implements Serializable{

    public String serialNumber;
    public boolean netBusinessFlag;
    public String phoneNum;
}
