/*
 * Bill list result from WegApi.listBills: BillBean rooms, devices and building-or-floor filter
 * data; unlike the other totals, this one is a boxed Integer and can be null.
 */
package com.oblabex.partner.sdm.data.model.resp;

import com.oblabex.partner.sdm.data.model.BillBean;
import com.oblabex.partner.sdm.data.model.DeviceBean;
import com.oblabex.partner.sdm.data.model.FilterBuildingOrFloorBean;

import java.io.Serializable;
import java.util.List;

public class RespGetRoomsContent implements Serializable {

    public Integer total;
    public List<BillBean> rooms;
    public List<DeviceBean> devices;
    public FilterBuildingOrFloorBean buildingOrFloor;

}
