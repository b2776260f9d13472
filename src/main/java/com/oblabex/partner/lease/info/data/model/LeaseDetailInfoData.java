/*
 * Serializable wrapper around a list of DetailVo rows and nothing else.
 */
package com.oblabex.partner.lease.info.data.model;

import com.oblabex.partner.base.model.DetailVo;

import java.io.Serializable;
import java.util.List;

public class LeaseDetailInfoData implements Serializable {

    public List<DetailVo> data;

}
