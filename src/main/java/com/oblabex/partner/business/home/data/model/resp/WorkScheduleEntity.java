/*
 * Serializable day entry with an appointment count, a date string, a selection flag and a today
 * flag.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class WorkScheduleEntity implements Serializable {

    public int count;//预约个数
    public String date; //日期
    public boolean isChecked;//是否选中
    public boolean isToday;
}
