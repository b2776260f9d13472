/*
 * Registers the wallet module's screens as ACTIVITY routes with priority 0, appended to the given
 * list in source order. Several paths share the "/account/balance" or "/wallet/return" prefixes,
 * but each one is its own entry with its own target class.
 */
package com.garmetor.router.routes;

import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.RouteLoader;
import com.garmetor.router.enums.RouteType;
import com.oblabex.partner.wallet.AccountBalanceActivity;
import com.oblabex.partner.wallet.CommonPaymentActivity;
import com.oblabex.partner.wallet.EnsureMoneyListActivity;
import com.oblabex.partner.wallet.RechargeActivity;
import com.oblabex.partner.wallet.RefundReasonListActivity;
import com.oblabex.partner.wallet.ReturnEnsureMoneyConfirmActivity;
import com.oblabex.partner.wallet.ReturnEnsureMoneyListActivity;
import com.oblabex.partner.wallet.SelectCombosActivity;
import com.oblabex.partner.wallet.WithDrawalActivity;
import com.oblabex.partner.wallet.data.model.RefundPackage;

import java.util.List;

public class Router$$partnerwallet implements RouteLoader {
    @Override
    public void loadInto(List<RouteMeta> routeMetas) {
        RouteMeta.Builder builder;
        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(WithDrawalActivity.class);
        // "/account/balance/withdrawal" and "/account/balance/recharge" are separate routes from
        // "/account/balance" itself, which is the only one of the three that takes tabIndex.
        builder.setPath("/account/balance/withdrawal");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RefundReasonListActivity.class);
        builder.setPath("/wallet/return/ensure/reason");
        builder.setPriority(0);
        // "reason" is the only parameter of the refund-reason route and is a String.
        builder.addParamType("reason", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(CommonPaymentActivity.class);
        builder.setPath("/common/payment");
        builder.setPriority(0);
        builder.addParamType("title", String.class);
        builder.addParamType("payName", String.class);
        builder.addParamType("tradeNo", String.class);
        // "fromH5" is a primitive int rather than a boolean. title, payName, tradeNo and
        // returnH5Url are Strings.
        builder.addParamType("fromH5", int.class);
        builder.addParamType("returnH5Url", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(EnsureMoneyListActivity.class);
        builder.setPath("/wallet/ensure/list");
        builder.setPriority(0);
        // /wallet/ensure/list, /select/combos and /wallet/return/ensure declare no parameters.
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(SelectCombosActivity.class);
        builder.setPath("/select/combos");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ReturnEnsureMoneyListActivity.class);
        builder.setPath("/wallet/return/ensure");
        builder.setPriority(0);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(AccountBalanceActivity.class);
        builder.setPath("/account/balance");
        builder.setPriority(0);
        // "tabIndex" is a primitive int here, as on /room/manage/show and /manage/repair.
        builder.addParamType("tabIndex", int.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(RechargeActivity.class);
        builder.setPath("/account/balance/recharge");
        builder.setPriority(0);
        // "recharge_amount" is passed as a String in snake_case, not as a numeric type.
        builder.addParamType("recharge_amount", String.class);
        routeMetas.add(builder.build());

        builder = new RouteMeta.Builder();
        builder.setType(RouteType.ACTIVITY);
        builder.setTargetClass(ReturnEnsureMoneyConfirmActivity.class);
        builder.setPath("/wallet/return/list/ensure");
        builder.setPriority(0);
        // "data" is typed as the RefundPackage model class on /wallet/return/list/ensure.
        builder.addParamType("data", RefundPackage.class);
        routeMetas.add(builder.build());

    }
}
