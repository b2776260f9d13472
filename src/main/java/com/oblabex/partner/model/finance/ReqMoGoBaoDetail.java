/*
 * Request body asking for one RespMoGoBaoDetail by its signed-order id.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;

public class ReqMoGoBaoDetail implements Serializable {

    /**
     * signedOrderId : 21
     */

    public Integer signedOrderId;
}
