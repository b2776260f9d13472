/*
 * Request object holding a list of wegBillIds, which is null until assigned.
 */
package com.oblabex.partner.sdm.model.req;

import java.io.Serializable;
import java.util.List;

public class ReqBuildBill implements Serializable {

    public List<Integer> wegBillIds;

}
