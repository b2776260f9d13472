/*
 * Builds every HTTP call of the repair module with MGSimpleHttp, against ApiPaths.ApiPath.flatPath
 * plus a repair/ path. Each method copies its arguments into request parameters, adding optional
 * ones only when a string is non-empty or an object is non-null. It then passes the DialogCallback
 * to execute and returns the Disposable, which the caller can dispose to cancel. Writes and the
 * paged list query use POST, and single lookups use GET. Callers reach the methods through one
 * lazily created shared instance.
 */
package com.oblabex.partner.repair.network;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.net2.ApiPaths;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.repair.model.RenterInfo;
import com.oblabex.partner.repair.model.RepairDetail;
import com.oblabex.partner.repair.model.RepairOwner;
import com.oblabex.partner.repair.model.RepairSubAccount;
import com.oblabex.partner.repair.model.RepairUsedGroup;
import com.oblabex.partner.repair.model.RepairUsedItem;
import com.oblabex.partner.repair.model.RespRepairList;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RepairApi {
    /**
     * Marked volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, not a partly published one.
     */
    private volatile static RepairApi instance = null;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from building two
     * instances.
     */
    public static RepairApi getInstance() {
        if (instance == null) {
            synchronized (RepairApi.class) {
                if (instance == null) {
                    instance = new RepairApi();
                }
            }
        }
        return instance;
    }

    /**
     * Only roomId is always sent. Each string goes out only when TextUtils.isEmpty is false, so
     * both null and an empty string drop the key. Several are renamed on the wire: ownerName as
     * repairName, ownerPhone as repairPhone, problemDesc as remark and fixTime as expectedDate.
     */
    public Disposable createRepairRecord(int roomId, String ownerName, String ownerPhone, String images, String problemDesc,
                                  String fixTime, RepairUsedGroup group, RepairUsedItem item, final DialogCallback<Boolean> callback) {
        PostRequest request = MGSimpleHttp.post(ApiPaths.ApiPath.flatPath + "repair/createRepairRecord")
                .params("roomId", String.valueOf(roomId));
        if (!TextUtils.isEmpty(ownerName))
            request.params("repairName", ownerName);
        if (!TextUtils.isEmpty(ownerPhone))
            request.params("repairPhone", ownerPhone);
        if (!TextUtils.isEmpty(images))
            request.params("images", images);
        if (!TextUtils.isEmpty(problemDesc))
            request.params("remark", problemDesc);
        if (!TextUtils.isEmpty(fixTime))
            request.params("expectedDate", fixTime);
        // Code and name travel as a pair, so a null group or item drops both of its keys.
        if (group != null) {
            request.params("repairGroupCode", group.code);
            request.params("repairGroupName", group.name);
        }
        if (item != null) {
            request.params("repairItemCode", item.code);
            request.params("repairItemName", item.name);
        }
        return request.execute(callback);
    }

    public Disposable dispose(int id, String pretreatmentTime, RepairSubAccount assignRepairOwner,
                       String customOwnerName, final DialogCallback<Boolean> callback) {
        // Unlike the optional fields, pretreatmentTime is passed to params with no emptiness
        // check.
        PostRequest request = MGSimpleHttp.post(ApiPaths.ApiPath.flatPath + "repair/dispose")
                .params("id", String.valueOf(id))
                .params("pretreatmentTime", pretreatmentTime);
        // A chosen sub-account supplies the owner's type, id and name, with the numbers converted
        // by String.valueOf.
        if (assignRepairOwner != null) {
            request.params("ownerType", String.valueOf(assignRepairOwner.userType));
            request.params("ownerId", String.valueOf(assignRepairOwner.userId));
            request.params("ownerName", assignRepairOwner.userName);
        }
        // This is written after the sub-account fields, so a non-empty custom name is the later
        // ownerName value. With no sub-account, it is the only owner field sent.
        if (!TextUtils.isEmpty(customOwnerName))
            request.params("ownerName", customOwnerName);
        return request.execute(callback);
    }

    public Disposable done(int id, final DialogCallback<Boolean> callback) {
        return MGSimpleHttp.post(ApiPaths.ApiPath.flatPath + "repair/done")
                .params("id", String.valueOf(id))
                .execute(callback);
    }

    public Disposable findRepairOwnerList(final DialogCallback<List<RepairOwner>> callback) {
        return MGSimpleHttp.get(ApiPaths.ApiPath.flatPath + "repair/findRepairOwnerList")
                .execute(callback);
    }

    /**
     * A null or empty ownerName leaves out queryKey, so the request carries no filter at all.
     */
    public Disposable findRepairSubAccounts(String ownerName, final DialogCallback<List<RepairSubAccount>> callback) {
        GetRequest request = MGSimpleHttp.get(ApiPaths.ApiPath.flatPath + "repair/findRepairSubAccounts");
        if (!TextUtils.isEmpty(ownerName))
            request.params("queryKey", ownerName);
        return request.execute(callback);
    }

    public Disposable findRepairUsedGroupList(final DialogCallback<List<RepairUsedGroup>> callback) {
        return MGSimpleHttp.get(ApiPaths.ApiPath.flatPath + "repair/findRepairUsedGroupList")
                .execute(callback);
    }

    /**
     * refuseDesc is sent as given, with no emptiness check.
     */
    public Disposable refuse(int id, String refuseDesc, final DialogCallback<Boolean> callback) {
        return MGSimpleHttp.post(ApiPaths.ApiPath.flatPath + "repair/refalse")
                .params("id", String.valueOf(id))
                .params("refuseDesc", refuseDesc)
                .execute(callback);
    }

    public Disposable renterInfo(int roomId, final DialogCallback<RenterInfo> callback) {
        return MGSimpleHttp.get(ApiPaths.ApiPath.flatPath + "repair/renterInfo")
                .params("roomId", String.valueOf(roomId))
                .execute(callback);
    }

    public Disposable repairDetail(int id, final DialogCallback<RepairDetail> callback) {
        return MGSimpleHttp.get(ApiPaths.ApiPath.flatPath + "repair/repairDetail")
                .params("id", String.valueOf(id))
                .execute(callback);
    }

    /**
     * pageNum and pageSize are always sent, and every filter is optional. Strings drop out when
     * null or empty, while the boxed Integers drop out only when null. So null means no filter but
     * zero is still sent; for example, repairStatus = 0 goes out as "0".
     */
    public Disposable selectRepairInfoList(int pageNum, int pageSize, String communityId,
                                    String roomNum, String beginDate, String endDate,
                                    Integer repairStatus, Integer ownerType, Integer ownerId, String ownerName,
                                    final DialogCallback<RespRepairList> callback) {
        PostRequest request = MGSimpleHttp.post(ApiPaths.ApiPath.flatPath + "repair/selectRepairInfoList")
                .params("pageNum", String.valueOf(pageNum))
                .params("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(communityId))
            request.params("communityId", communityId);
        if (!TextUtils.isEmpty(roomNum))
            request.params("roomNum", roomNum);
        if (!TextUtils.isEmpty(beginDate))
            request.params("beginDate", beginDate);
        if (!TextUtils.isEmpty(endDate))
            request.params("endDate", endDate);
        if (repairStatus != null)
            request.params("repairStatus", String.valueOf(repairStatus));
        if (ownerType != null)
            request.params("ownerType", String.valueOf(ownerType));
        if (ownerId != null)
            request.params("ownerId", String.valueOf(ownerId));
        if (!TextUtils.isEmpty(ownerName))
            request.params("ownerName", ownerName);
        return request.execute(callback);
    }
}
