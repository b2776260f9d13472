/*
 * Pairs a server dictionary version string with its list of FindAppDDCommonVo entries.
 */
package com.oblabex.partner.base.model.db;

import java.io.Serializable;
import java.util.List;

/**
 * app公共字典vo
 */
public class RespFindAppDD implements Serializable {
    public String serverDDversion;
    public List<FindAppDDCommonVo> list;
}
