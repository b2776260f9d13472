package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

/**
 * Has the same three fields as TmplValBean: key, val and name.
 */
public class ConfigBean implements Serializable{
    /**
     * key : HCBJ
     * val : 1
     * name : 衣架
     */

    public String key;
    /**
     * An int, so a missing val reads as 0. The sample holds 1.
     */
    public int val;
    public String name;
}
