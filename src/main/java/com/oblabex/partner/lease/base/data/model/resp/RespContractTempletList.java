/*
 * Serializable response carrying a list of ContractTempletBean entries; the list stays null until
 * set.
 */
package com.oblabex.partner.lease.base.data.model.resp;

import com.oblabex.partner.lease.base.data.model.ContractTempletBean;

import java.io.Serializable;
import java.util.List;

public class RespContractTempletList implements Serializable {


    public List<ContractTempletBean> list;
}
