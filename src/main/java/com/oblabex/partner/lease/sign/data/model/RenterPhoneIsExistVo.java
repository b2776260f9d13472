/*
 * Wraps a single integer result in the data field.
 */
package com.oblabex.partner.lease.sign.data.model;

import java.io.Serializable;

public class RenterPhoneIsExistVo implements Serializable{

    public int data;

}
