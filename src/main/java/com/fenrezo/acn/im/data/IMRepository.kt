/*
 * Forwards each HTTP request of the IM module to one ImAPI implementation, chosen by the platform
 * in the network config. Every method passes its arguments and callback straight through and
 * returns what the implementation returns. Results arrive through SimpleCallBack rather than as
 * return values.
 */
package com.fenrezo.acn.im.data

import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.fenrezo.acn.im.ConstantHelper
import com.fenrezo.acn.im.data.api.ImAPI
import com.fenrezo.acn.im.data.api.PartnerImAPIIml
import com.fenrezo.acn.im.data.api.RenterImAPIIml
import com.fenrezo.acn.im.data.model.ContactDataList
import com.fenrezo.acn.im.data.model.FriendInfo
import com.fenrezo.acn.im.data.model.MessageInfoDataList
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory

/**
 * http请求类，使用单例实现类
 */
object IMRepository {

    /**
     * Chosen on first use and then kept. A RENTER platform gets the renter API, and any other
     * value gets the partner API, so changing the config later does not switch implementations.
     */
    private val imAPI: ImAPI by lazy {
        if(IMNetworkAPIFactory.getConfig().getPlatform() == ConstantHelper.Platform.RENTER)
            RenterImAPIIml()
        else
            PartnerImAPIIml()
    }

    /**
     * 获取IM-Token
     */
    fun getImToken(callBack: SimpleCallBack<String>) = imAPI.getImToken(callBack)


    /**
     * 获取常用消息列表
     */
    fun getCommonMessageList(callBack: SimpleCallBack<Any>) = imAPI.getCommonMessageList(callBack)


    /**
     * 查询好友信息
     * @param id 好友id
     */
    fun getFriendInfo(id: Long, type: Int, callBack: SimpleCallBack<FriendInfo>) = imAPI.getFriendInfo(id, type, callBack)


    /**
     * Always asks for page 1 with a page size of 100, so only that first page is fetched.
     */
    fun getContactsList(callBack: SimpleCallBack<ContactDataList>) = imAPI.getContactsList(pageNum = 1, pageSize = 100, callBack)


    /**
     * @param page 页码
     * @param pageSize 页面大小
     */
    fun getMessageList(id: Long, type: Int, page: Int, pageSize: Int, callBack: SimpleCallBack<MessageInfoDataList>)
            = imAPI.getMessageList(id, type, page, pageSize, callBack)

    /**
     * Takes the same id and type pair as getFriendInfo and getMessageList to name the
     * conversation.
     */
    fun deleteDialogue(id: Long, type: Int, callBack: SimpleCallBack<Any>) = imAPI.deleteDialogue(id, type, callBack)
}
