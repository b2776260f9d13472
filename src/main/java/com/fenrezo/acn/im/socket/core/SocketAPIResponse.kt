/*
 * Wraps a received packet for listeners, exposing the packet and its errCode; statusCode() throws
 * when errCode is null because it unwraps with !!.
 */
package com.fenrezo.acn.im.socket.core

import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.model.SocketDataPacket

class SocketAPIResponse private constructor() {

    private lateinit var socketDataPacket: SocketDataPacket

    constructor(socketDataPacket: SocketDataPacket) : this() {
        this.socketDataPacket = socketDataPacket
        val config = IMNetworkAPIFactory.getConfig()
    }

    fun getData(): SocketDataPacket {
        return socketDataPacket
    }

    fun statusCode(): Int {
        return socketDataPacket.errCode!!
    }

}
