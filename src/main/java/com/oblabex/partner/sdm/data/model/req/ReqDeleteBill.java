/*
 * Request body carrying the ids of bills to delete; WegService.deleteBill always sends a list
 * holding one id.
 */
package com.oblabex.partner.sdm.data.model.req;

import java.io.Serializable;
import java.util.List;

public class ReqDeleteBill implements Serializable {

    public List<Integer> ids;
}
