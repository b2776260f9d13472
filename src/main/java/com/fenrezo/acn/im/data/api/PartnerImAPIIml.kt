/*
 * Implements the chat operations mostly against papp-repo server paths; deleteDialogue posts to a
 * renter-operation path. Each method builds one request with MGSimpleHttp, adds ids or paging
 * values as string parameters, runs it with execute and returns the resulting Disposable. Only
 * getImToken places its own callback in between, so the caller gets the unwrapped token.
 */
package com.fenrezo.acn.im.data.api

import com.google.gson.JsonParser
import com.garmetor.sdk.mghttp.MGSimpleHttp
import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.exception.ApiException
import com.fenrezo.acn.im.data.model.ContactDataList
import com.fenrezo.acn.im.data.model.FriendInfo
import com.fenrezo.acn.im.data.model.MessageInfoDataList
import io.reactivex.disposables.Disposable

class PartnerImAPIIml : ImAPI {
    override fun getMessageList(
        friendUserId: Long,
        friendUserType: Int,
        maxMessageId: Int,
        pageSize: Int,
        callBack: SimpleCallBack<MessageInfoDataList>
    ): Disposable {
        // A maxMessageId of 0 sends the request without a maxMessageId parameter; any other value,
        // e.g. 120, adds maxMessageId=120. Both branches send the same two friend parameters.
        val disposable = if (maxMessageId == 0) {
            MGSimpleHttp.get("/papp-repo/im/queryMessageDetail").params("friendUserId", friendUserId.toString())
                .params("friendUserType", friendUserType.toString())
                .execute(callBack)
        } else {
            MGSimpleHttp.get("/papp-repo/im/queryMessageDetail").params("friendUserId", friendUserId.toString())
                .params("friendUserType", friendUserType.toString())
                .params("maxMessageId", maxMessageId.toString())
                .execute(callBack)
        }

        return disposable
    }

    /**
     * Sent as a POST, unlike the other calls here, with both friend values as parameters; the
     * response is passed on untyped.
     */
    override fun deleteDialogue(friendUserId: Long, friendUserType: Int, callBack: SimpleCallBack<Any>): Disposable {
        val disposable =
            MGSimpleHttp.post("/renter-operation/im/deleteDialogue").params("friendUserId", friendUserId.toString())
                .params("friendUserType", friendUserType.toString()).execute(callBack)
        return disposable
    }

    override fun getContactsList(pageNum: Int, pageSize: Int, callBack: SimpleCallBack<ContactDataList>): Disposable {
        val disposable =
            MGSimpleHttp.get("/papp-repo/im/queryMessageRecordList").params("pageNum", pageNum.toString())
                .params("pageSize", pageSize.toString()).execute(callBack)

        return disposable
    }

    override fun getFriendInfo(friendUserId: Long, friendUserType: Int,callBack: SimpleCallBack<FriendInfo>): Disposable {
        val disposable =
            MGSimpleHttp.get("/papp-repo/im/findFriendInfo").params("friendUserId", friendUserId.toString())
                .params("friendUserType", friendUserType.toString()).execute(callBack)
        return disposable
    }

    override fun getCommonMessageList(callBack: SimpleCallBack<Any>): Disposable {
        val disposable =
            MGSimpleHttp.get("/papp-repo/imConfig/v1/frequentlyUsedReply").execute(callBack)

        return disposable
    }

    override fun getImToken(callBack: SimpleCallBack<String>): Disposable {
        // Wraps the caller's callback: the raw response string is parsed as a JSON object, and
        // only its "content" member is forwarded, so the caller receives the token rather than the
        // whole response object.
        val disposable = MGSimpleHttp.get("/papp-repo/im/getImToken").execute(object  : SimpleCallBack<String>(){
            override fun onSuccess(token: String?) {

                // A null body is forwarded as a null token without parsing.
                if (token != null){
                    val jsonObj = JsonParser().parse(token).asJsonObject

                    // When the object has no "content" member, the caller's callback gets neither
                    // onSuccess nor onError.
                    jsonObj["content"]?.let {
                        // "content" is serialized as JSON, so strip the surrounding quotes
                        var realToken = it.toString()
                        // At most one quote is removed from each end, e.g. "\"abc\"" becomes abc;
                        // a number such as 42 has no quotes and is passed on as 42.
                        if (realToken.startsWith("\""))
                            realToken = realToken.removePrefix("\"")
                        if (realToken.endsWith("\""))
                            realToken = realToken.removeSuffix("\"")
                        callBack.onSuccess(realToken)
                    }

                }else
                    callBack.onSuccess(null)
            }

            // Request errors reach the caller unchanged.
            override fun onError(e: ApiException?) {

                callBack.onError(e)
            }
        })
        return disposable
    }

}
