/*
 * Turns bill screen requests into HTTP posts through MGSimpleHttp, one method per endpoint, shared
 * through a lazily created instance. Request objects are flattened with JsonUtils.toMap into
 * HttpParams. The bill filter is first copied into a BillFilterModelV1 whose list fields are sent
 * as comma-joined strings. Results and errors reach the caller only through the callback or
 * subscriber it passes in, and the class keeps no state besides the instance field.
 */
package com.oblabex.partner.bill.remote;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net2.LegacySubscriber;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.business.bill.data.model.AllCommunityList;
import com.oblabex.partner.business.bill.data.model.BillAmount;
import com.oblabex.partner.business.bill.data.model.BillContentList;
import com.oblabex.partner.business.bill.data.model.BillFilterData;
import com.oblabex.partner.business.bill.data.model.BillFilterModel;
import com.oblabex.partner.business.bill.data.model.BillFilterModelV1;
import com.oblabex.partner.business.bill.data.model.BillTypeList;
import com.oblabex.partner.business.bill.data.model.ReqAccountManagement;
import com.oblabex.partner.business.bill.data.model.ReqDealFlow;
import com.oblabex.partner.business.bill.data.model.resp.RespAccountManagement;
import com.oblabex.partner.business.bill.data.model.resp.RespAllCommunityDetail;
import com.oblabex.partner.business.bill.data.model.resp.RespCommunityList;
import com.oblabex.partner.business.bill.data.model.resp.RespDealDetail;
import com.oblabex.partner.business.bill.data.model.resp.RespDealFlow;
import com.oblabex.partner.business.bill.data.model.resp.RespDealTypeList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.List;
import java.util.Map;

/**
 * Builds and posts bill requests. Methods returning Disposable hand back what execute(subscriber)
 * returns; getBillFilterData returns nothing and delivers only through its subscriber.
 */
public class BillRepository {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads; without it a thread could see a non-null reference before the constructor
     * finished.
     */
    private static volatile BillRepository instance;

    public static BillRepository getInstance() {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (BillRepository.class) {
                if (instance == null) {
                    instance = new BillRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 获取收支类型
     */
    public Disposable getAccountTypes(DialogCallback<RespDealTypeList> subscriber) {
        // Sends no parameters, as do getCommunityList and getBillTypes; only the URL and the
        // callback type differ.
        return MGSimpleHttp.post(BillUrls.accountTypeUrl)
                .execute(subscriber);
    }

    /**
     * 获取账户管理列表
     */
    public Disposable getAccountManagement(DialogCallback<RespAccountManagement> subscriber, ReqAccountManagement reqAccountManagement) {
        // JsonUtils.toMap flattens the request object to a string map, and HttpParams.put copies
        // those entries into the request parameters.
        Map<String, String> params = JsonUtils.toMap(reqAccountManagement);
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        return MGSimpleHttp.post(BillUrls.accountManageUrl)
                .params(httpParams)
                .execute(subscriber);
    }

    public Disposable getCommunityList(final DialogCallback<RespCommunityList> subscriber) {
        return MGSimpleHttp.post(BillUrls.allCommunityUrl)
                .execute(subscriber);
    }

    public Disposable getAllCommunities(final DialogCallback<AllCommunityList> subscriber, RespAllCommunityDetail respAllCommunityDetail) {
        // The RespAllCommunityDetail argument is flattened the same way and sent as the request
        // parameters for the renter community list.
        Map<String, String> params = JsonUtils.toMap(respAllCommunityDetail);
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        return MGSimpleHttp.post(BillUrls.renterAllCommunityUrl)
                .params(httpParams)
                .execute(subscriber);
    }

    public Disposable getBillSummary(final DialogCallback<BillAmount> subscriber, BillFilterModel billFilterModel) {
        // billFilter and httpModel name the same object, as do filterModel and billFilterModel, so
        // every assignment below fills the one BillFilterModelV1 that is sent.
        BillFilterModelV1 billFilter = new BillFilterModelV1();
        BillFilterModelV1 httpModel = billFilter;
        BillFilterModel filterModel = billFilterModel;
        httpModel.billIds = filterModel.billIds;
        httpModel.billFilterType = filterModel.billFilterType;
        httpModel.billStatus = filterModel.billStatus;
        httpModel.queryBillType = filterModel.queryBillType;
        httpModel.communityId = filterModel.communityId;
        httpModel.currentPage = filterModel.currentPage;
        httpModel.startDeadLine = filterModel.startDeadLine;
        httpModel.endDeadLine = filterModel.endDeadLine;
        httpModel.queryOrgId = filterModel.queryOrgId;
        httpModel.showCount = filterModel.showCount;
        httpModel.setStatus(filterModel.getStatus());

        // The channel ids are sent as one comma-joined string: for [1, 3, 7] the loop builds
        // "1,3,7," and the substring drops the last comma, giving "1,3,7". That cut needs at least
        // one appended comma, which this non-empty check guarantees; otherwise strFundChannelList
        // is left unassigned.
        if (!CollectionUtils.isEmpty(filterModel.fundChannelList)) {
            StringBuffer buffer = new StringBuffer();
            for (Integer i : filterModel.fundChannelList) {
                buffer.append(i).append(",");
            }
            billFilter.strFundChannelList = buffer.substring(0, buffer.length() - 1);
        }

        // Child bill type ids are joined the same way into strChildBillTypeList; an empty list
        // leaves that field unassigned.
        if (!CollectionUtils.isEmpty(filterModel.childBillTypeList)) {
            StringBuffer childBillBuilder = new StringBuffer();
            for (Integer child : filterModel.childBillTypeList) {
                childBillBuilder.append(child).append(",");
            }
            billFilter.strChildBillTypeList = childBillBuilder.substring(0, childBillBuilder.length() - 1);
        }

        // Only the converted BillFilterModelV1 is serialised, so a BillFilterModel field not
        // copied above never reaches the server.
        Map<String, String> params = JsonUtils.toMap(billFilter);
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        return MGSimpleHttp.post(BillUrls.renterBillSummaryUrl)
                .params(httpParams)
                .execute(subscriber);
    }


    /**
     * Builds the same BillFilterModelV1 as getBillSummary, copying the same fields and joining the
     * same two lists, and differs only in posting to renterBillListUrl; a field added to one
     * mapping has to be added to the other for list and summary to use the same filter.
     */
    public Disposable getBillList(DialogCallback<BillContentList> subscriber, BillFilterModel model) {
        BillFilterModel filterModel = model;

        BillFilterModelV1 billFilter = new BillFilterModelV1();
        billFilter.billIds = model.billIds;
        BillFilterModelV1 httpModel = billFilter;
        BillFilterModel billModel = model;
        httpModel.billFilterType = billModel.billFilterType;
        httpModel.billStatus = billModel.billStatus;
        httpModel.queryBillType = billModel.queryBillType;
        httpModel.communityId = billModel.communityId;
        // Paging comes entirely from the currentPage and showCount of the BillFilterModel the
        // caller passes.
        httpModel.currentPage = billModel.currentPage;
        httpModel.startDeadLine = billModel.startDeadLine;
        httpModel.endDeadLine = billModel.endDeadLine;
        httpModel.queryOrgId = billModel.queryOrgId;
        httpModel.showCount = billModel.showCount;
        httpModel.setStatus(billModel.getStatus());

        // Joined as in getBillSummary: [2, 5] becomes "2,5".
        if (!CollectionUtils.isEmpty(filterModel.fundChannelList)) {
            StringBuffer buffer = new StringBuffer();
            for (Integer i : filterModel.fundChannelList) {
                buffer.append(i).append(",");
            }
            billFilter.strFundChannelList = buffer.substring(0, buffer.length() - 1);
        }

        if (!CollectionUtils.isEmpty(filterModel.childBillTypeList)) {
            StringBuffer childBillBuilder = new StringBuffer();
            for (Integer child : filterModel.childBillTypeList) {
                childBillBuilder.append(child).append(",");
            }
            billFilter.strChildBillTypeList = childBillBuilder.substring(0, childBillBuilder.length() - 1);
        }

        Map<String, String> params = JsonUtils.toMap(billFilter);
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        return MGSimpleHttp.post(BillUrls.renterBillListUrl)
                .params(httpParams)
                .execute(subscriber);
    }


    public Disposable getBillTypes(final DialogCallback<RespDealTypeList> subscriber) {
        return MGSimpleHttp.post(BillUrls.billTypeUrl)
                .execute(subscriber);
    }

    public Disposable getDealFlow(final DialogCallback<RespDealFlow> subscriber,ReqDealFlow reqDealFlow) {
        // ReqDealFlow is flattened into parameters the same way as ReqAccountManagement.
        Map<String, String> params = JsonUtils.toMap(reqDealFlow);
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        return MGSimpleHttp.post(BillUrls.busiBillFeedtlsUrl)
                .params(httpParams)
                .execute(subscriber);
    }

    public void getBillFilterData(LegacySubscriber<BillFilterData> subscriber) {
        // zip emits one BillFilterData only after each of the three sources has emitted, pairing
        // their first items; an error from the bill type request goes to the subscriber's onError
        // and no data is built. findBillTypeUrl comes from com.oblabex.partner.bill.api.BillUrls,
        // not from the BillUrls in this package. The two option lists are read when this method is
        // called, because Observable.just takes an already computed value.
        Observable.zip(
                MGSimpleHttp.post(com.oblabex.partner.bill.api.BillUrls.findBillTypeUrl).execute(BillTypeList.class),
                Observable.just(OptionLists.getPaymentChannels()),
                Observable.just(OptionLists.getBillTypes()),
                new Function3<BillTypeList, List<Level>, List<Level>, BillFilterData>() {
                    @Override
                    public BillFilterData apply(BillTypeList billTypeList, List<Level> paymentChannels, List<Level> billTypes) throws Exception {
                        BillFilterData billFilterData = new BillFilterData();
                        // mItemList takes the list from the response's value field; the channel
                        // and type levels come from OptionLists unchanged.
                        billFilterData.mItemList = billTypeList.value;
                        billFilterData.mChannelList = paymentChannels;
                        billFilterData.mTypeList = billTypes;
                        return billFilterData;
                    }
                }
        ).subscribe(subscriber);

    }

    public Disposable getDealDetail(final DialogCallback<RespDealDetail> subscriber, int recId, String orgId) {
        // recId is turned into a string by concatenation, so 42 is sent as "42"; orgId is passed
        // as given.
        return MGSimpleHttp.post(BillUrls.busiBillFeeDetailUrl)
                .params("recId", recId + "")
                .params("orgId", orgId)
                .execute(subscriber);
    }

}
