/*
 * Serializable holder for one contract template's code, name and type.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class ContractTempletVo implements Serializable {

    public String templetCode;
    public String templetName;
    public String templetType;
}
