/*
 * Serializable response carrying a plain list of CommunityVo entries.
 */
package com.oblabex.partner.base.business.data.model.resp;

import com.oblabex.partner.base.business.data.model.CommunityVo;

import java.io.Serializable;
import java.util.List;

public class RespCommunityList implements Serializable {
    public List<CommunityVo> list;
}
