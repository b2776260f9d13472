/*
 * Serializable holder for a renter's name, phone and sex code.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

/**
 * 租客信息
 */
public class RenterInfo implements Serializable {
    public String renterName;
    public String renterPhone;
    public Integer renterSex;
}
