/*
 * Serializable wrapper around an ArrayList of LandlordFeeVo fee lines.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RespLandlordFeeList implements Serializable {

    public ArrayList<LandlordFeeVo> listFee;
}
