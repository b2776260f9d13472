/*
 * Meter-reading page delivered to listReadings observers: a total, the ReadingRoomBeanEx rooms,
 * the DeviceBean devices and a FiltersBean.
 */
package com.oblabex.partner.sdm.data.model.resp;

import com.oblabex.partner.sdm.data.model.DeviceBean;
import com.oblabex.partner.sdm.data.model.FiltersBean;
import com.oblabex.partner.sdm.data.model.ReadingRoomBeanEx;

import java.io.Serializable;
import java.util.List;

public class RespGetReadingContent implements Serializable {

    public int total;
    public List<ReadingRoomBeanEx> rooms;
    public List<DeviceBean> devices;
    public FiltersBean filters;
}
