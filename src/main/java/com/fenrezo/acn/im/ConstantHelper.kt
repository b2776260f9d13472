/*
 * Groups the constants of the IM module: log tags, keys for intent extras, request codes,
 * broadcast action strings and platform ids. Most are compile-time constants. The action strings
 * in Intent are built at run time from the app id in the network config. The platform ids are
 * compared with the configured platform, for example in IMRepository.
 */
package com.fenrezo.acn.im

import com.fenrezo.acn.im.socket.IMNetworkAPIFactory

object ConstantHelper {

    /**
     * Log tags that separate socket traffic from message handling in log output.
     */
    object Tag {
        const val IM_SOCKET = "imSocketLog"
        const val IM_MESSAGE = "imMessageLog"
    }

    /** Intent extra 的key  */
    object Extra {
        /**
         * 消息实体
         */
        const val KEY_CHAT_MESSAGE_DATA = "ChatMessageDataPacket"

        /**
         * 消息发送人
         */
        const val KEY_CHAT_MESSAGE_USER = "ChatUser"

        /**
         * block实体
         */
        const val KEY_CHAT_MESSAGE_BLOCK = "ChatBlock"

        /**
         * 房源实体
         */
        const val KEY_CHAT_MESSAGE_ROOM = "ChatMessageRoomCard"

        /**
         * 联系人数据实体
         */
        const val KEY_CHAT_MESSAGE_CONTACT_DATA = "ChatMessageContactData"

        /**
         * 消息用户id
         */
        const val KEY_CHAT_MESSAGE_USER_ID = "ChatMessageUserId"
    }

    /**
     * 跳转类型
     */
    object RequestCode {
        /**
         * Request codes for the picture and room pickers; they must stay distinct so each result
         * can be told apart.
         */
        const val PICTURE = 0x01
        const val ROOM = 0x02
    }

    /**
     * These are plain vals, built once when this object is first used, from the app id the network
     * config returns at that moment. If the config changes later, the strings do not. Prefixing
     * the app id keeps these actions apart from those of other apps.
     */
    object Intent {
        /**
         * 发送聊天消息
         */
        val ACTION_SENDER_CHAT_MESSAGE = "${IMNetworkAPIFactory.getConfig().getAppId()}.action.sender.chat.message"

        /**
         * 接收聊天消息
         */
        val ACTION_RECEIVE_CHAT_MESSAGE = "${IMNetworkAPIFactory.getConfig().getAppId()}.action.receive.chat.message"

        /**
         * 关闭IM聊天
         */
        val ACTION_SENDER_CLOSE_CHAT_MESSAGE = "${IMNetworkAPIFactory.getConfig().getAppId()}.action.sender.close.chat.message"
    }

    /**
     * IMRepository picks the renter API only for RENTER; any other value gets the partner API.
     */
    object Platform {
        const val RENTER = 0x01 // 租客
        const val PARTNER = 0x04 // 伙管
    }
}
