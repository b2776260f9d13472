/*
 * Rent rates and unrented counts, one pair prefixed cen and one prefixed dis.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

/**
 * 描述：房源管理
 */

public class HousingGroupBean implements Serializable {

    public String cenHasRentRate;
    public String disHasRentRate;
    public String unCenRentCount;
    public String unDisRentCount;
}
