/*
 * Treats only order status codes 2 and 4 as valid; every other integer gives false.
 */
package com.oblabex.partner.lease.base;

public class LeaseStatus {
    public static boolean isValidOrderStatus(int status) {
        return status == 2 || status == 4;
    }
}
