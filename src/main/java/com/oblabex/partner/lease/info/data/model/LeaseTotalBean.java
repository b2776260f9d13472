/*
 * One count item: a numeric id plus a name and a value, both held as strings.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class LeaseTotalBean implements Serializable{

    /**
     * 1 全部合约
     2 待生效
     3 生效中
     4 生效待确认
     5 待退租
     */

    public Integer itemId;
    public String itemName;
    public String itemValue;

}
