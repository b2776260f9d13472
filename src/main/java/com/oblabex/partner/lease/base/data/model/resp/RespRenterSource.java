/*
 * Serializable response whose data holds the renter-source groups, each carrying its child
 * entries.
 */
package com.oblabex.partner.lease.base.data.model.resp;

import com.oblabex.partner.lease.base.data.model.RenterSourceGroupVo;

import java.io.Serializable;
import java.util.List;

/**
 * Description：承租人来源Resp
 */

public class RespRenterSource implements Serializable {

  public List<RenterSourceGroupVo> data;
}
