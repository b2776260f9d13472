/*
 * Wraps a list of the refund reason entries that RefundReasonAdapter binds.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;
import java.util.List;

public class RefundReason implements Serializable {

    public List<RefundReasonDetail> list;

}
