/*
 * Registers the shared lease-order screens, appending seven ACTIVITY entries with priority 0 to
 * the given list in source order. Single model objects are typed with plain Class literals, and
 * the two list parameters go through anonymous TypeTokens so their element types are kept.
 */
package com.garmetor.router.routes;

import com.google.gson.reflect.TypeToken;
import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.data.model.OrderMoreInfoBean;
import com.oblabex.partner.lease.base.data.model.OrderRenterInfoBean;
import com.oblabex.partner.lease.base.data.model.RentIncludeFeeBean;
import com.oblabex.partner.lease.base.data.model.SmartInfoBean;
import com.oblabex.partner.lease.base.view.OrderMoreInfoActivity;
import com.oblabex.partner.lease.base.view.OrderRenterInfoActivity;
import com.oblabex.partner.lease.base.view.OrderResultActivity;
import com.oblabex.partner.lease.base.view.OrderSaleInfoActivity;
import com.oblabex.partner.lease.base.view.OrderSelectRentFeeActivity;
import com.oblabex.partner.lease.base.view.OrderSetFitmentActivity;
import com.oblabex.partner.lease.base.view.OrderSmartInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Router$$partnerleasesbase implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(OrderSaleInfoActivity.class);
        builder.setPath("/signorder/saleinfo");
        builder.setPriority(0);
        // "signType" is a primitive int here and on /signorder/result. "signedOrderId" is a
        // String.
        builder.addParamType("signType", int.class);
        builder.addParamType("signedOrderId", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(OrderMoreInfoActivity.class);
        builder.setPath("/order/moreinfo");
        builder.setPriority(0);
        // "orderMoreInfo" is typed as the OrderMoreInfoBean model class.
        builder.addParamType("orderMoreInfo", OrderMoreInfoBean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(OrderSetFitmentActivity.class);
        builder.setPath("/order/setfitment");
        builder.setPriority(0);
        // The key "data" is ArrayList<FitmentBean> here and ArrayList<RentIncludeFeeBean> on
        // /order/rentfee, so the same key expects a different element type on each path.
        builder.addParamType("data", new TypeToken< ArrayList<FitmentBean> >(){}.getType());
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(OrderSmartInfoActivity.class);
        builder.setPath("/signorder/smartinfo");
        builder.setPriority(0);
        builder.addParamType("signedOrderId", String.class);
        // This route pairs a String order id with a SmartInfoBean object under "smartInfo".
        builder.addParamType("smartInfo", SmartInfoBean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(OrderResultActivity.class);
        builder.setPath("/signorder/result");
        builder.setPriority(0);
        // /signorder/result declares nine parameters. signType, contractType, finishedAction,
        // opType and orderSourceType are primitive ints, and orderId, roomInfo, leaserInfo and
        // statusDesc are Strings. "orderId" is a String here but an int on /signorder/b/baseinfo
        // and an Integer on /reneworder/baseinfo.
        builder.addParamType("signType", int.class);
        builder.addParamType("orderId", String.class);
        builder.addParamType("contractType", int.class);
        builder.addParamType("roomInfo", String.class);
        builder.addParamType("leaserInfo", String.class);
        builder.addParamType("statusDesc", String.class);
        builder.addParamType("finishedAction", int.class);
        builder.addParamType("opType", int.class);
        builder.addParamType("orderSourceType", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(OrderRenterInfoActivity.class);
        builder.setPath("/order/renterinfo");
        builder.setPriority(0);
        // "orderRenterInfo" is typed as the OrderRenterInfoBean model class.
        builder.addParamType("orderRenterInfo", OrderRenterInfoBean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(OrderSelectRentFeeActivity.class);
        builder.setPath("/order/rentfee");
        builder.setPriority(0);
        // The rent-fee list is captured as ArrayList<RentIncludeFeeBean> through its own anonymous
        // TypeToken.
        builder.addParamType("data", new TypeToken< ArrayList<RentIncludeFeeBean> >(){}.getType());
        routeMetas.add(builder.build());

    }
}
