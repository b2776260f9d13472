/*
 * Holds a transit amount, kept as a string, and its accompanying info text.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RespQry implements Serializable {

    /**
     * transitAmount : 1
     * transitInfo :
     */

    public String transitAmount;
    public String transitInfo;

}
