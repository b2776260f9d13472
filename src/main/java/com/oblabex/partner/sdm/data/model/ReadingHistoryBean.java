package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

/**
 * One reading of a room. All fields are strings; the values stay unparsed.
 */
public class ReadingHistoryBean implements Serializable {
    public String date;
    public String lastValue;
    public String thisValue;
    public String renter;
    public String status;
    public String redirect;
}
