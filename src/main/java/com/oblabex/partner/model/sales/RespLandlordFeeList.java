/*
 * Response listing fee items, using the LandlordFeeVo imported from lease.info.data.model rather
 * than this package's class.
 */
package com.oblabex.partner.model.sales;

import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;

import java.io.Serializable;
import java.util.ArrayList;

public class RespLandlordFeeList implements Serializable {

    public ArrayList<LandlordFeeVo> listFee;
}
