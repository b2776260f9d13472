/*
 * Serializable tree node with a key and name, icons, codes, a redirect and child items.
 */
package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuicklyBarBean implements Serializable {

    public String key;

    public String name;

    public ArrayList<String> icon;

    public ArrayList<QuicklyBarBean> item;

    public String redirect;

    public ArrayList<String> code;

    /**
     * Back link up the tree. Java serialization of a node with this set also writes its parent.
     */
    public QuicklyBarBean parent;  //用于存放上一级目录
}
