/*
 * Message envelope serialized to and from JSON on the socket. Platform and sender token are read
 * from the shared config when each packet is constructed, so a packet keeps the values current at
 * that moment. The companion named Type holds the integer codes stored in type, and type listeners
 * are keyed by those codes as strings. msgId links a reply to its pending request, and errCode
 * carries the server's status.
 */
package com.fenrezo.acn.im.socket.model

import com.fenrezo.acn.im.data.model.msg.MessageContent
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import java.io.Serializable

class SocketDataPacket() : Serializable {

    companion object Type {
        const val HEARTBEAT = 0
        const val LOGIN = 1
        const val TEXT = 2
        const val CLOSE = 6
        const val SERVER_ACK_SURE = 7
        const val CLIENT_ACK_SURE = 17
        const val AUTO_REPLAY = 24
        const val READ = 22
    }

    var platform: Int = IMNetworkAPIFactory.getConfig().getPlatform()
    var senderToken: String? = IMNetworkAPIFactory.getConfig().getToken()
    var type: Int = 0
    var sendTime: String? = null
    var sender: MsgUser? = null
    var receiver: MsgUser? = null
    var errCode: Int? = null
    var errMsg: String? = null
    var msgId: String? = null
    var content: MessageContent? = null
    var id: Int = 0

    /**
     * The primary constructor still runs first, so platform and token are filled here too.
     */
    constructor(type: Int) : this() {
        this.type = type
    }
}
