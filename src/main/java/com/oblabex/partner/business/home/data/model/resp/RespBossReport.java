/*
 * Serializable report response with a list of GroupBean and a bossRedirect string.
 */
package com.oblabex.partner.business.home.data.model.resp;

import com.google.gson.annotations.SerializedName;
import com.oblabex.partner.business.home.data.model.GroupBean;

import java.io.Serializable;
import java.util.List;

public class RespBossReport implements Serializable {

    /**
     * Gson reads this field from the JSON key bossData, not from group.
     */
    @SerializedName(value = "bossData")
    public List<GroupBean> group;

    public String bossRedirect;
}
