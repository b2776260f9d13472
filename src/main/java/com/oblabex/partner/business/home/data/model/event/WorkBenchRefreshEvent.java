/*
 * Event object with two flags, set at construction: one to refresh the calendar and one to refresh
 * the list.
 */
package com.oblabex.partner.business.home.data.model.event;

import java.io.Serializable;

public class WorkBenchRefreshEvent implements Serializable {
    public boolean refreshCalendar;
    public boolean refreshList;

    public WorkBenchRefreshEvent(boolean refreshCalendar, boolean refreshList) {
        this.refreshCalendar = refreshCalendar;
        this.refreshList = refreshList;
    }
}
