/*
 * Two nullable Integer codes, payDateType and payDeadLine, carried as payDate in
 * RespEditRoomDetails.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

/**
 * desc  : 付款细节
 */
public class PayDateBean implements Serializable {
    public Integer payDateType;
    public Integer payDeadLine;
}
