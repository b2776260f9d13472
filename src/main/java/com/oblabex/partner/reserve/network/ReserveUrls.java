/*
 * Holds the reservation endpoint URLs as implicitly static final interface constants, each built
 * from ApiPaths.ApiPath.salePath followed by a reservation/v1/ path. ReserveApi posts to them.
 */
package com.oblabex.partner.reserve.network;

import com.oblabex.partner.base.net2.ApiPaths;

public interface ReserveUrls {
    //预约单列表
    String listOrderUrl = ApiPaths.ApiPath.salePath + "reservation/v1/listReservationOrder";
    //预约单详情
    String findOrderUrl = ApiPaths.ApiPath.salePath + "reservation/v1/findReservationOrderById";
    //修改房东备注
    String editRemarkUrl = ApiPaths.ApiPath.salePath + "reservation/v1/editReservationOrderLandlordRemark";
    //添加预约行为
    String addActionUrl = ApiPaths.ApiPath.salePath + "reservation/v1/addReservationAction";
}
