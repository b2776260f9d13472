/*
 * Response listing renter source groups, each holding its channel items.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客源渠道请求返回
 */

public class RespRenterSource implements Serializable {

    public List<RenterSourceGroupVo> renterSourceList;
}
