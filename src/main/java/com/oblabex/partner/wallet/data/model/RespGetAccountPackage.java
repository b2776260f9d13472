/*
 * Wraps the BondPackageValue list that BondPackageAdapter.setData can display.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;
import java.util.List;

public class RespGetAccountPackage implements Serializable {

    public List<BondPackageValue> value;

}
