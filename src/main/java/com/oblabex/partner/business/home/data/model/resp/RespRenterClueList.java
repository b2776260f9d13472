/*
 * Serializable page of RenterClueVo rows, together with the Page object for paging.
 */
package com.oblabex.partner.business.home.data.model.resp;

import com.oblabex.partner.base.model.Page;

import java.io.Serializable;
import java.util.List;

public class RespRenterClueList implements Serializable{

    public Page page;
    public List<RenterClueVo> dataList;

}
