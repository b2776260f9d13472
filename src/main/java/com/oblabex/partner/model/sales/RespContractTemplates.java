/*
 * Response wrapper holding the list of contract templates in contractTemplats.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.util.List;

public class RespContractTemplates implements Serializable {
    public List<ContractTempletVo> contractTemplats;
}
