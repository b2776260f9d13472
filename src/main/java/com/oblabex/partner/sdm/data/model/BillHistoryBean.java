/*
 * Serializable bill history entry; every field is a string that may be null.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class BillHistoryBean implements Serializable {
    public String date;
    public String status;
    public String redirect;

    public String roomValue;
    public String sharedValue;
    public String renter;

}
