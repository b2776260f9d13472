/*
 * Home query result: a total, a CommunityBean list declared as ArrayList rather than List, and the
 * hasAllPrices flag.
 */
package com.oblabex.partner.sdm.data.model.resp;

import com.oblabex.partner.sdm.data.model.CommunityBean;

import java.io.Serializable;
import java.util.ArrayList;

public class RespHomeInfoContent implements Serializable {

    public int total;
    public ArrayList<CommunityBean> list;
    public boolean hasAllPrices;

}
