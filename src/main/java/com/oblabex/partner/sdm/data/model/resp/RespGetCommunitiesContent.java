/*
 * Page of CommunitsBean entries with a total, as delivered to observers of
 * WegService.getCommunities.
 */
package com.oblabex.partner.sdm.data.model.resp;

import com.oblabex.partner.sdm.data.model.CommunitsBean;

import java.io.Serializable;
import java.util.List;

public class RespGetCommunitiesContent implements Serializable{

    public int total;
    public List<CommunitsBean> list;
}
