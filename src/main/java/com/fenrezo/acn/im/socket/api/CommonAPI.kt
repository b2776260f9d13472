/*
 * Builds heartbeat and login packets and queues them with the shared request manager as JSON
 * requests.
 */
package com.fenrezo.acn.im.socket.api

import com.fenrezo.acn.im.socket.core.SocketAPIRequestManager
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.model.SocketDataPacket

class CommonAPI {

    fun heartbeat() {
        val packet = SocketDataPacket(SocketDataPacket.Type.HEARTBEAT)
        // No listener is passed, so the caller gets no result back for the heartbeat.
        SocketAPIRequestManager.getInstance().startJsonRequest(packet, null)
    }

    fun login(listener: OnAPIListener<SocketDataPacket>?) {
        val packet = SocketDataPacket(SocketDataPacket.Type.LOGIN)
        SocketAPIRequestManager.getInstance().startJsonRequest(packet, listener)
    }
}
