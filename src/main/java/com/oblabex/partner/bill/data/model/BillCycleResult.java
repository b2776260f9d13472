/*
 * Response wrapper whose nested data holds a total amount kept as a string.
 */
package com.oblabex.partner.bill.data.model;

import java.io.Serializable;

public class BillCycleResult implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public String totalAmount;
    }
}
