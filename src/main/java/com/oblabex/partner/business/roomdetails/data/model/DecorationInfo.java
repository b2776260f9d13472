/*
 * Decoration status and id, plus start and end times. Each time is stored twice as a plain string:
 * a raw field and a Str field.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

/**
 * Desc:装修信息
 */

public class DecorationInfo implements Serializable {
    /**
     * decorationStatus : 2
     * id : 123
     */
    public int decorationStatus;
    public String id;
    public String startTime;
    public String startTimeStr;
    public String endTime;
    public String endTimeStr;
}
