/*
 * One page of repair list results together with its paging info.
 */
package com.oblabex.partner.model.repair;

import com.oblabex.partner.model.room.Page;

import java.util.List;

public class RespRepair {

    public List<RespRepairContent> pageData;
    public Page page;
}
