/*
 * Holds the endpoint addresses that BillRepository posts to. As interface fields they are static
 * and final, so each string is built once when the interface is first initialised, using the value
 * repoPath has at that moment.
 */
package com.oblabex.partner.bill.remote;

import com.oblabex.partner.base.net2.ApiPaths;

/**
 * Every path is appended to ApiPaths.ApiPath.repoPath with no separator, so repoPath must end with
 * a slash.
 */
public interface BillUrls {

    String accountManageUrl = ApiPaths.ApiPath.repoPath + "hulu-acct/v1/query/acctManage";
    String busiBillFeeDetailUrl = ApiPaths.ApiPath.repoPath + "hulu-acct/v1/query/busiBillFeeDetail";

    String busiBillFeedtlsUrl = ApiPaths.ApiPath.repoPath + "hulu-acct/v1/query/busiBillFeedtls";

    /**
     * The renter bill list, summary and all-community paths sit under hulu-renterBillRepo; the
     * rest sit under hulu-acct/v1/query.
     */
    String renterBillListUrl = ApiPaths.ApiPath.repoPath + "hulu-renterBillRepo/v1/billList";

    String renterBillSummaryUrl = ApiPaths.ApiPath.repoPath + "hulu-renterBillRepo/v1/billSummary";

    String billTypeUrl = ApiPaths.ApiPath.repoPath + "hulu-acct/v1/query/billType";

    String accountTypeUrl = ApiPaths.ApiPath.repoPath + "hulu-acct/v1/query/accountType";

    String allCommunityUrl = ApiPaths.ApiPath.repoPath + "hulu-acct/v1/query/allCommunity";

    String renterAllCommunityUrl = ApiPaths.ApiPath.repoPath + "hulu-renterBillRepo/v1/allCommunity";
}
