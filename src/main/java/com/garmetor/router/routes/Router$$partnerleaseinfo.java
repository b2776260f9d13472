/*
 * Registers the lease-info module's routes, appending five ACTIVITY entries with priority 0 in
 * source order. Several keys shared with other modules carry different types here, such as id and
 * tabIndex as Strings.
 */
package com.garmetor.router.routes;

import com.google.gson.reflect.TypeToken;
import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.lease.info.view.LeaseDeleteActivity;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.lease.info.view.LeaseDetailInfoListActivity;
import com.oblabex.partner.lease.info.view.LeaseListActivity;
import com.oblabex.partner.lease.info.view.SelectBillListActivity;

import java.util.List;

public class Router$$partnerleaseinfo implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SelectBillListActivity.class);
        builder.setPath("/select/bill");
        builder.setPriority(0);
        // This route uses the key "signedOrderId", while /lease/delet below uses "signOrderId".
        // The two keys are different strings.
        builder.addParamType("signedOrderId", String.class);
        builder.addParamType("isOtherPay", boolean.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(LeaseDetailActivity.class);
        builder.setPath("/lease/detail");
        builder.setPriority(0);
        // "id" is a String here, whereas the booking routes declare it as int or Integer.
        builder.addParamType("id", String.class);
        builder.addParamType("invokePosition", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(LeaseDetailInfoListActivity.class);
        builder.setPath("/lease/detail/infolist");
        builder.setPriority(0);
        builder.addParamType("title", String.class);
        builder.addParamType("info", String.class);
        // "data" is captured as List<DetailVo>, using the List interface rather than the ArrayList
        // used by the other generic parameters.
        builder.addParamType("data", new TypeToken< List<DetailVo> >(){}.getType());
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(LeaseDeleteActivity.class);
        // The path string is "/lease/delet" exactly, so callers must use that spelling. "mEarnest"
        // is a String parameter like the two order ids.
        builder.setPath("/lease/delet");
        builder.setPriority(0);
        builder.addParamType("signOrderId", String.class);
        builder.addParamType("bookOrderId", String.class);
        builder.addParamType("mEarnest", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(LeaseListActivity.class);
        builder.setPath("/lease/list");
        builder.setPriority(0);
        // "tabIndex" is a String on /lease/list, unlike the int declared under the same key in
        // other modules.
        builder.addParamType("tabIndex", String.class);
        routeMetas.add(builder.build());

    }
}
