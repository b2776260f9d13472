/*
 * Holds the settings for the IM socket layer, which are filled in through a Builder and then read
 * through getters. The builder writes straight into one config object, so create returns that same
 * object and any later builder calls still change it. Only the token and user have setters, which
 * start uses to replace them after building. The request timeout has no builder method and always
 * keeps its default.
 */
package com.fenrezo.acn.im.socket.core

import com.fenrezo.acn.im.data.model.msg.MsgUser

class IMNetworkAPIConfig private constructor() {

    /**
     * Has no default, so getUser throws until either the user builder method or setUser has run.
     */
    private lateinit var mUser: MsgUser
    private var mServerUrl: String = ""
    private var mPlatform: Int = 1
    /**
     * Given in milliseconds, and compared with elapsed time in SocketAPIRequest.isRequestTimeout.
     */
    private var mRequestTimeout: Int = 5000
    private var mHeartbeatTimePeriod: Int = 3000
    private var mIsNeedReconnect: Boolean = true
    private var mAppId: String = "com.garmetor.appim"
    private var mToken: String = ""

    companion object {
        /**
         * Each call starts a fresh Builder, and so a fresh config with the defaults above.
         */
        fun build(): IMNetworkAPIConfig.Builder {
            return Builder()
        }
    }

    class Builder {
        /**
         * Created once per Builder, so calling create twice returns the same instance.
         */
        private var mSocketConfigOptions = IMNetworkAPIConfig()

        fun appId(appId: String): Builder {
            mSocketConfigOptions.mAppId = appId
            return this
        }

        fun create(): IMNetworkAPIConfig {
            return mSocketConfigOptions
        }

        fun token(token: String) : Builder {
            mSocketConfigOptions.mToken = token
            return this
        }

        fun heartbeatTimePeriod(heartbeatTimePeriod: Int): Builder {
            mSocketConfigOptions.mHeartbeatTimePeriod = heartbeatTimePeriod
            return this
        }

        fun isNeedReconnect(needReconnect: Boolean): Builder {
            mSocketConfigOptions.mIsNeedReconnect = needReconnect
            return this
        }

        fun user(user: MsgUser): Builder {
            mSocketConfigOptions.mUser = user
            return this
        }

        fun platform(platform: Int): Builder {
            mSocketConfigOptions.mPlatform = platform
            return this
        }

        fun serverUrl(serverUrl: String): Builder {
            mSocketConfigOptions.mServerUrl = serverUrl
            return this
        }
    }

    fun getAppId(): String {
        return mAppId
    }

    fun getToken(): String {
        return mToken
    }

    fun setToken(value: String) {
        mToken = value
    }

    fun getHeartbeatTimePeriod(): Int {
        return mHeartbeatTimePeriod
    }

    fun getIsNeedReconnect(): Boolean {
        return mIsNeedReconnect
    }

    fun getUser(): MsgUser {
        return mUser
    }

    fun setUser(value: MsgUser) {
        mUser = value
    }

    fun getPlatform(): Int {
        return mPlatform
    }

    fun getServerUrl(): String {
        return mServerUrl
    }

    fun getRequestTimeout(): Int {
        return mRequestTimeout
    }

}
