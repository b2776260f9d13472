package com.oblabex.partner.repair.model;

import java.io.Serializable;

/**
 * Description：租客信息
 */
public class RenterInfo implements Serializable {
    /**
     * 租客名称
     */
    public String renterName;

    /**
     * 租客手机号
     */
    public String renterPhone;
}
