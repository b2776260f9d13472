package com.fenrezo.acn.im.contract

import androidx.lifecycle.Lifecycle
import com.fenrezo.acn.im.data.model.msg.MessageInfo
import com.fenrezo.acn.im.data.model.msg.MsgUser

interface ChatContract {
    interface Presenter : IPresenter {
        fun initMsgUser(user: MsgUser)
        fun getHistoryMsgData(messageId: Int)
        fun sendMessage(messageInfo: MessageInfo)
    }

    interface View : IView<Presenter> {
        /**
         * lastMessageId comes with the list so a result can be matched to the page it belongs to.
         */
        fun setHistoryMsgData(lastMessageId: Int, historyList: List<MessageInfo>)
        fun markReadMessage(messageId: Int?)
        fun updateMessageInfo(messageInfo: MessageInfo)
        fun setCommonMsgData(datas: List<String>)
        /**
         * Every chat view must expose a Lifecycle.
         */
        fun getLifecycle(): Lifecycle
    }
}
