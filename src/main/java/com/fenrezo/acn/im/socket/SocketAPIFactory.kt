/*
 * Keeps one lazily created factory that holds the IM config passed to initConfig.
 */
package com.fenrezo.acn.im.socket

import com.fenrezo.acn.im.socket.api.CommonAPI
import com.fenrezo.acn.im.socket.api.ImAPI
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig

class SocketAPIFactory private constructor() {

    companion object {
        private var instance: SocketAPIFactory? = null
            /**
             * Builds the instance on first read, and only the synchronized get reads it, so just
             * one instance is made.
             */
            private get() {
                if (field == null) {
                    field = SocketAPIFactory()
                }
                return field
            }
            private set

        @Synchronized
        fun get(): SocketAPIFactory {
            return instance!!
        }
    }

    lateinit var config: IMNetworkAPIConfig
        private set

    /**
     * Each read builds a new CommonAPI, and imAPI below does the same.
     */
    val commonAPI: CommonAPI
        get() {
            return CommonAPI()
        }

    val imAPI: ImAPI
        get() {
            return ImAPI()
        }

    fun initConfig(config: IMNetworkAPIConfig) {
        this.config = config
    }
}
