/*
 * Response wrapping a list of communities; the list is null until assigned.
 */
package com.oblabex.partner.model.sales;

import com.oblabex.partner.model.common.CommunityVo;

import java.io.Serializable;
import java.util.List;

public class RespCommunityList implements Serializable {
    public List<CommunityVo> communityList;
}
