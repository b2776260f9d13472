/*
 * Rental extras nested in StateBean.rentOther: decoration start and end as strings, and two day
 * counts as ints.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class RentOtherBean implements Serializable {

    /**
     * decoDaysByNow : 22
     * roomVacantDays : 22
     */

    public String decoStartTime;
    public String decoEndTime;
    public int decoDaysByNow;
    public int roomVacantDays;
}
