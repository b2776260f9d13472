/*
 * Serializable response holding one list of GroupBean entries.
 */
package com.oblabex.partner.business.home.data.model.resp;

import com.google.gson.annotations.SerializedName;
import com.oblabex.partner.business.home.data.model.GroupBean;

import java.io.Serializable;
import java.util.List;

public class RespTodo implements Serializable {

    @SerializedName(value = "todoData")
    public List<GroupBean> group;

}
