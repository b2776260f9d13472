/*
 * Bundles a flat and its room, flat and room configuration lists of TmplValBean, and the payment
 * date and options. It also carries the intro text, custom fees and a nullable Boolean
 * publishFlag.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;
import java.util.List;

public class RespEditRoomDetails implements Serializable {
    public FlatBean flat;
    public RoomBean room;
    public List<TmplValBean> flatsConfig;
    public List<TmplValBean> roomConfig;
    public PayDateBean payDate;
    public List<PayTypeListBean> payTypeList;
    public String roomIntro;
    public List<CustomFeeListBean> customFeeList;
    public Boolean publishFlag;
}
