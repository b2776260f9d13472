/*
 * Serializable holder of a string code and message pair.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class ResLeaseDelet implements Serializable{

    public String code;
    public String message;
}
