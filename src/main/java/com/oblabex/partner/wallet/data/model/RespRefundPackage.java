/*
 * Wraps the RefundPackage list that RefundPackageAdapter.setData can display.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;
import java.util.List;

public class RespRefundPackage implements Serializable {

    public List<RefundPackage> value;

}
