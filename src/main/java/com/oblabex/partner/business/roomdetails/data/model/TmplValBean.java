/*
 * A name, key and int val triple, the element type of every configuration list in these models
 * except ConfigBean.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class TmplValBean implements Serializable{
    /**
     * name : 衣架
     * key : HCBJ
     * val : 1
     */

    public String name;
    public String key;
    public int val;
}
