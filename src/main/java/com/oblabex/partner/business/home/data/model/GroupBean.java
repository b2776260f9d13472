/*
 * Serializable group with a name, a name colour, a column count and a list of items, mapped from
 * JSON by Gson.
 */
package com.oblabex.partner.business.home.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupBean implements Serializable {

    @SerializedName("groupName")
    public String name;

    @SerializedName("groupNameColor")
    public String color;

    public int column;

    /**
     * Filled from the JSON key moduleData; Gson leaves it null when that key is absent.
     */
    @SerializedName("moduleData")
    public List<GroupItemBean> items;
}
