/*
 * Gives screens one shared object for calling the meter-management endpoints. Each method copies
 * its arguments into a request body, obtains the WegApi proxy from ApiClient, maps the response,
 * applies IoMainTransformer and subscribes the caller's observer. Queries map through
 * ContentMapper typed to their content class, so the observer receives that class directly. Write
 * calls map through RespBodyMapper<Object> and take a DialogRequestObserver. Every method returns
 * void, and results arrive only through the observer.
 */
package com.oblabex.partner.sdm.net.api;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.sdm.data.model.WegBillBean;
import com.oblabex.partner.sdm.data.model.req.ReqBuildBill;
import com.oblabex.partner.sdm.data.model.req.ReqDeleteBill;
import com.oblabex.partner.sdm.data.model.req.ReqGetCommunities;
import com.oblabex.partner.sdm.data.model.req.ReqGetPricesBody;
import com.oblabex.partner.sdm.data.model.req.ReqGetReadingBody;
import com.oblabex.partner.sdm.data.model.req.ReqHomeBody;
import com.oblabex.partner.sdm.data.model.req.ReqSetPricesBody;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesByPricesContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetPricesContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetReadingContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetSettingsAuthContent;
import com.oblabex.partner.sdm.data.model.resp.RespHomeInfoContent;

import java.util.ArrayList;

/**
 * 水电表服务
 */

public class WegService {

    /**
     * Must stay volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a partly constructed instance.
     */
    private static volatile WegService instance;

    /**
     * Creates the instance lazily on first use; the instance holds no fields, so sharing it
     * between callers is harmless.
     */
    public static WegService getInstance() {
        // Checking without the lock first means that once the instance exists, later calls skip
        // synchronization.
        if (instance == null) {
            synchronized (WegService.class) {
                // Checking again inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new WegService();
                }
            }
        }
        return instance;
    }

    public void getHomeInfo(int offset, int limit, int deviceType, RequestObserver<RespHomeInfoContent> observer) {
        ReqHomeBody body = new ReqHomeBody();
        body.offset = offset;
        body.limit = limit;
        body.deviceType = deviceType;

        // Nothing is sent until subscribe at the end of the chain; the observer then receives the
        // mapped RespHomeInfoContent.
        ApiClient.getService(WegApi.class).getHomeInfo(body).map(new ContentMapper<RespHomeInfoContent>()).compose(new IoMainTransformer<RespHomeInfoContent>()).subscribe(observer);
    }

    /**
     * Null filter arguments are stored as null; communityId is a primitive, so a community is
     * always sent.
     */
    public void listReadings(int offset, int communityId, String orgIds, Integer wegTypeId, Integer logStatus, String buildingOrFloor, String keywords, Integer roomId, RequestObserver<RespGetReadingContent> observer) {
        ReqGetReadingBody body = new ReqGetReadingBody();
        body.offset = offset;
        // The page size is fixed at 20 whatever the caller wants, so callers page only through
        // offset.
        body.limit = 20;
        body.communityId = communityId;
        body.orgIds = orgIds;
        body.wegTypeId = wegTypeId;
        body.logStatus = logStatus;
        body.buildingOrFloor = buildingOrFloor;
        body.keywords = keywords;
        body.roomId = roomId;
        ApiClient.getService(WegApi.class).listReadings(body).map(new ContentMapper<RespGetReadingContent>()).compose(new IoMainTransformer<RespGetReadingContent>()).subscribe(observer);
    }

    /**
     * The caller's list goes into the body as it is, without a copy, and dateType and date keep
     * whatever format the caller supplies.
     */
    public void buildBill(int deviceType, int dateType, String date, ArrayList<WegBillBean> wegBills, DialogRequestObserver<Object> observer) {
        ReqBuildBill body = new ReqBuildBill();
        body.date = date;
        body.dateType = dateType;
        body.deviceType = deviceType;
        body.wegBills = wegBills;

        // Building bills returns no content that is read, so RespBodyMapper<Object> is used and a
        // dialog observer reports the outcome.
        ApiClient.getService(WegApi.class).buildBill(body).map(new RespBodyMapper<Object>()).compose(new IoMainTransformer<Object>()).subscribe(observer);
    }

    /**
     * The endpoint takes a list of ids, so the single id is wrapped; for example, id 17 becomes
     * ids [17], and deleting several bills takes one call each.
     */
    public void deleteBill(int id, DialogRequestObserver<Object> observer) {
        ReqDeleteBill body = new ReqDeleteBill();
        body.ids = new ArrayList<>();
        body.ids.add(id);

        ApiClient.getService(WegApi.class).deleteBill(body).map(new RespBodyMapper<Object>()).compose(new IoMainTransformer<Object>()).subscribe(observer);
    }

    public void getCommunities(int offset, int limit, RequestObserver<RespGetCommunitiesContent> observer) {
        ReqGetCommunities reqBody = new ReqGetCommunities();
        reqBody.offset = offset;
        reqBody.limit = limit;

        ApiClient.getService(WegApi.class).getCommunities(reqBody).map(new ContentMapper<RespGetCommunitiesContent>()).compose(new IoMainTransformer<RespGetCommunitiesContent>()).subscribe(observer);
    }

    /**
     * Sends an empty ReqBase, and the diamond operators take their type from the observer, which
     * is RespGetSettingsAuthContent.
     */
    public void checkAuthentication(RequestObserver<RespGetSettingsAuthContent> observer) {
        ApiClient.getService(WegApi.class).checkAuthentication(new ReqBase()).map(new ContentMapper<>()).compose(new IoMainTransformer<>()).subscribe(observer);
    }

    /**
     * Also sends an empty ReqBase; the diamonds resolve to RespGetCommunitiesByPricesContent from
     * the observer type.
     */
    public void getCommunitiesByPrices(RequestObserver<RespGetCommunitiesByPricesContent> observer) {
        ApiClient.getService(WegApi.class).getCommunitiesByPrices(new ReqBase()).map(new ContentMapper<>()).compose(new IoMainTransformer<>()).subscribe(observer);
    }

    /**
     * The ids go into the body unchanged, nulls included.
     */
    public void getPrices(Integer communityId, Integer orgId, RequestObserver<RespGetPricesContent> observer) {
        ApiClient.getService(WegApi.class).getPrices(new ReqGetPricesBody(communityId, orgId)).map(new ContentMapper<RespGetPricesContent>()).compose(new IoMainTransformer<RespGetPricesContent>()).subscribe(observer);
    }

    public void savePrices(Integer communityId, Integer orgId, RespGetPricesContent prices, DialogRequestObserver<Object> observer) {
        // Reads four fields from prices while building the body, so a null prices argument throws
        // NullPointerException before any request is made.
        ApiClient.getService(WegApi.class).savePrices(new ReqSetPricesBody(communityId, orgId, prices)).map(new RespBodyMapper<Object>()).compose(new IoMainTransformer<Object>()).subscribe(observer);
    }
}
