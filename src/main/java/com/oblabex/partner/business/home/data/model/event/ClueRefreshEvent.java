/*
 * Event object carrying a date string and a loadMore flag.
 */
package com.oblabex.partner.business.home.data.model.event;

import java.io.Serializable;

public class ClueRefreshEvent implements Serializable {
    public String date;
    public boolean loadMore;

    public ClueRefreshEvent(String date, boolean loadMore) {
        this.date = date;
        this.loadMore = loadMore;
    }
}
