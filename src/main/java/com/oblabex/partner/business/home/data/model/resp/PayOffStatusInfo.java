/*
 * Serializable holder for one int code, payOffStatus, which is 0 when unset.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

public class PayOffStatusInfo implements Serializable{

    public int payOffStatus;
}
