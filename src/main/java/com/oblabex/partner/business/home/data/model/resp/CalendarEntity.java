/*
 * Serializable wrapper around one list of WorkScheduleEntity day entries, named calendarRow.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;
import java.util.List;

public class CalendarEntity implements Serializable {


    public List<WorkScheduleEntity> calendarRow;
}
