package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RightsItem implements Serializable {


    /**
     * icon : storage/emulated/0/app
     * desc : 可争
     * processing : 处理中
     */

    public String icon;
    public String desc;
    /**
     * Empty or null hides the processing label but keeps its space.
     */
    public String processing;

}
