/*
 * Serializable page of ShareChannelVo entries, with their paging state.
 */
package com.oblabex.partner.base.model;

import com.oblabex.partner.base.business.data.model.ShareChannelVo;

import java.io.Serializable;
import java.util.List;

public class ShareChannelContentList implements Serializable {
    public List<ShareChannelVo> dataList;
    public Page page;
}
