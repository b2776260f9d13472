/*
 * Holds the renewal check, query and save endpoint paths, each appended to the shared sale path
 * prefix.
 */
package com.oblabex.partner.lease.renew.source.remote;

import com.oblabex.partner.base.net2.ApiPaths.ApiPath;

public interface RenewUrls {
    String checkUrl = ApiPath.salePath + "renew/v1/checkLaunchOrderRenew";
    String queryUrl = ApiPath.salePath + "renew/v1/queryLaunchOrderRenewData";
    String saveUrl = ApiPath.salePath + "renew/v1/saveOrderRenew";
}
