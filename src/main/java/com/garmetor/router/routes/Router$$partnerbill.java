/*
 * Registers the bill module's screens in the given list as six ACTIVITY routes with priority 0,
 * appended in source order. Every parameter declared here is a String; no primitive, boxed or
 * generic types appear.
 */
package com.garmetor.router.routes;

import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.bill.view.AddBillActivity;
import com.oblabex.partner.bill.view.AddBillResultActivity;
import com.oblabex.partner.bill.view.AddCycleBillActivity;
import com.oblabex.partner.bill.view.AddGatheringMoneyResultActivity;
import com.oblabex.partner.bill.view.BillDetailActivity;
import com.oblabex.partner.bill.view.GatheringInfoActivity;

import java.util.List;

public class Router$$partnerbill implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(AddBillActivity.class);
        builder.setPath("/add/bill");
        builder.setPriority(0);
        // /add/bill and /add/cyclebill declare identical parameters, signOrderId and
        // sign_start_date. The keys mix camelCase and snake_case and are passed exactly as
        // written.
        builder.addParamType("signOrderId", String.class);
        builder.addParamType("sign_start_date", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(BillDetailActivity.class);
        builder.setPath("/bill/detail");
        builder.setPriority(0);
        // "billId" is a String, not a number.
        builder.addParamType("billId", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(AddGatheringMoneyResultActivity.class);
        builder.setPath("/addgathering/result");
        builder.setPriority(0);
        // /addgathering/result declares no parameters, unlike /addbill/result, which takes three.
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(AddBillResultActivity.class);
        builder.setPath("/addbill/result");
        builder.setPriority(0);
        // billPrice is declared as a String, as are billInfo and statusDesc.
        builder.addParamType("billInfo", String.class);
        builder.addParamType("billPrice", String.class);
        builder.addParamType("statusDesc", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(AddCycleBillActivity.class);
        builder.setPath("/add/cyclebill");
        builder.setPriority(0);
        builder.addParamType("signOrderId", String.class);
        builder.addParamType("sign_start_date", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(GatheringInfoActivity.class);
        builder.setPath("/gathering/detail");
        builder.setPriority(0);
        // "flowId" is the single String parameter of /gathering/detail.
        builder.addParamType("flowId", String.class);
        routeMetas.add(builder.build());

    }
}
