/*
 * Serializable holder for a renter's name, phone and sex code.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

public class RenterInfo implements Serializable {

    public String renterName;
    public String renterPhone;
    public Integer renterSex;
}
