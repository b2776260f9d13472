/*
 * One type entry with a name, its own id and a parent id, plus an integer path and a boxed type
 * value.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

public class DealType implements Serializable {

    /**
     * id : -1
     * name : 全部
     * parentId : 0
     * path : 1
     * type : 0
     */

    public Long id;

    public String name;

    public Long parentId;

    public int path;

    public Integer type;
}
