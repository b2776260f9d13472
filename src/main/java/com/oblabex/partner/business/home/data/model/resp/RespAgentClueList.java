/*
 * Serializable page of BrokerClueVo rows, with the Page object that places it in paging.
 */
package com.oblabex.partner.business.home.data.model.resp;

import com.oblabex.partner.base.model.Page;

import java.io.Serializable;
import java.util.List;

public class RespAgentClueList implements Serializable {

    public Page page;

    public List<BrokerClueVo> dataList;

}
