package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.util.ArrayList;

public class RespLandlordFeeList implements Serializable {

    /**
     * Uses the same LandlordFeeVo type as the fees lists in the sign models.
     */
    public ArrayList<LandlordFeeVo> listFee;
}
