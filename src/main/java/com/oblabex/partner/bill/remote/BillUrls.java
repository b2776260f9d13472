package com.oblabex.partner.bill.remote;

import com.oblabex.partner.base.net2.ApiPaths;

/**
 * Every path is appended to ApiPaths.Server.repoPath with no separator, so repoPath must end with
 * a slash.
 */
public interface BillUrls {

    String accountManageUrl = ApiPaths.Server.repoPath + "hulu-acct/v1/query/acctManage";
    String busiBillFeeDetailUrl = ApiPaths.Server.repoPath + "hulu-acct/v1/query/busiBillFeeDetail";

    String busiBillFeedtlsUrl = ApiPaths.Server.repoPath + "hulu-acct/v1/query/busiBillFeedtls";

    String renterBillListUrl = ApiPaths.Server.repoPath + "hulu-renterBillRepo/v1/billList";

    String renterBillSummaryUrl = ApiPaths.Server.repoPath + "hulu-renterBillRepo/v1/billSummary";

    String billTypeUrl = ApiPaths.Server.repoPath + "hulu-acct/v1/query/billType";

    String accountTypeUrl = ApiPaths.Server.repoPath + "hulu-acct/v1/query/accountType";

    String allCommunityUrl = ApiPaths.Server.repoPath + "hulu-acct/v1/query/allCommunity";

    String renterAllCommunityUrl = ApiPaths.Server.repoPath + "hulu-renterBillRepo/v1/allCommunity";
}
