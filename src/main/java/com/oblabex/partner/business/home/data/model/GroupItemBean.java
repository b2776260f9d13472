/*
 * Serializable group item with name, value, description and redirect; Gson reads all but redirect
 * from biz-prefixed keys.
 */
package com.oblabex.partner.business.home.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupItemBean implements Serializable {

    @SerializedName("bizName")
    public String name;

    @SerializedName("bizValue")
    public String value;

    public String redirect;

    @SerializedName("bizValueDesc")
    public String description;
}
