/*
 * Wraps a list of LeaseDetailContractItem entries in a serializable holder.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.util.List;

public class LeaseDetailContractData implements Serializable{

    //data	false	array	合同数据
    public List<LeaseDetailContractItem> data;
}
