/*
 * Response wrapper holding the list of communities as CommunityVo items.
 */
package com.oblabex.partner.book.data.model;

import com.oblabex.partner.base.business.data.model.CommunityVo;

import java.io.Serializable;
import java.util.List;

public class RespCommunityList implements Serializable {
    public List<CommunityVo> communityList;
}
