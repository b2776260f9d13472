package com.oblabex.partner.base.model;

import java.io.Serializable;

public class UserFunction implements Serializable {

    /**
     * Marks the last tier. Compare it with level, a boxed Integer that may be null.
     */
    public static final int LEVEL_LAST = 3;//end level
    /**
     * id : 1
     * pid : 0
     * tag : 1
     * level : 1
     * name : 房源管理
     * fcode : 0001
     */

    public Integer id;
    public Integer pid;
    public String tag;
    public Integer level;
    public String name;
    public String fcode;


}
