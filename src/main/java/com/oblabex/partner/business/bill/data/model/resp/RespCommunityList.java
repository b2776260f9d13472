/*
 * Wraps a list of Community entries under the field name list.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import com.oblabex.partner.business.bill.data.model.Community;

import java.io.Serializable;
import java.util.List;

public class RespCommunityList implements Serializable {

    public List<Community> list;

}
