/*
 * Serializable wrapper whose data field holds the template list that
 * LeaseApi.fetchContractTemplates parses into ContractTemplateListBean items.
 */
package com.oblabex.partner.lease.base.data.model;

import com.oblabex.partner.lease.base.data.model.resp.ContractTemplateListBean;

import java.io.Serializable;
import java.util.List;

public class ContractTemplateListData implements Serializable {


    public List<ContractTemplateListBean> data;


}
