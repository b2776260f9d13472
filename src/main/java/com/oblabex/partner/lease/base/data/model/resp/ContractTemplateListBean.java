/*
 * Serializable group of ContractTemplateBean entries that share one channel code, channel name and
 * contract type, with contractType held as a String.
 */
package com.oblabex.partner.lease.base.data.model.resp;

import com.oblabex.partner.lease.base.data.model.ContractTemplateBean;

import java.io.Serializable;
import java.util.List;

public class ContractTemplateListBean implements Serializable{

    public String channelCode;
    public String channelName;
    public String contractType;
    public List<ContractTemplateBean> templateList;
}
