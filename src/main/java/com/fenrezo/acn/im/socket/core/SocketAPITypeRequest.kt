/*
 * Adds nothing to SocketAPIRequest and inherits all of its behavior.
 */
package com.fenrezo.acn.im.socket.core

class SocketAPITypeRequest : SocketAPIRequest() {}
