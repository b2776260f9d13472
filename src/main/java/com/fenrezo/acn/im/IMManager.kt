/*
 * Holds the IM module's settings in one singleton. The host app sets them once at startup through
 * chained calls, since each setter stores its argument and returns the manager. The network config
 * is handed on to IMNetworkAPIFactory. ConstantHelper.Intent and IMRepository both read that
 * config, so initConfig should run before either of them is used.
 */
package com.fenrezo.acn.im

import com.imui.chatinput.emoji.listener.OnExtraOperateListener
import com.imui.messagelist.commons.ImageLoader
import com.fenrezo.acn.im.listener.ImageUploader
import com.fenrezo.acn.im.listener.OnMessageItemClickListener
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig
import com.zhihu.matisse.engine.ImageEngine

/**
 * 单例工具类，在app初始化时配置IM相关的参数
 */
object IMManager {

    /**
     * These nullable hooks stay null until the app sets them, so callers have to handle a missing
     * hook.
     */
    var messageImageUploader: ImageUploader? = null
    var messageItemClickListener: OnMessageItemClickListener? = null
    var messageImageLoader: ImageLoader? = null
    var extraOperateListener: OnExtraOperateListener? = null

    /**
     * 图片专辑解析引擎
     */
    var matisseImageEngine: ImageEngine? = null
    /**
     * 设置FileProvider的authorities
     */
    lateinit var fileProviderAuthority: String

    /**
     * Each later call replaces the listener stored before it.
     */
    fun extraOperate(operate: OnExtraOperateListener) : IMManager {
        extraOperateListener = operate
        return this
    }

    /**
     * Must come before the first use of ConstantHelper.Intent or IMRepository, because both read
     * this config once and keep the result.
     */
    fun initConfig(config: IMNetworkAPIConfig): IMManager {
        IMNetworkAPIFactory.init(config);
        return this
    }

    /**
     * fileProviderAuthority is lateinit, so reading it before this call throws
     * UninitializedPropertyAccessException.
     */
    fun fileProviderAuthority(fileProviderStr: String): IMManager {
        fileProviderAuthority = fileProviderStr
        return this
    }

    fun matisseImageEngine(imageEngine: ImageEngine) : IMManager {
        matisseImageEngine = imageEngine
        return this
    }

    fun messageImageLoader(imageLoader: ImageLoader) : IMManager {
        messageImageLoader = imageLoader
        return this
    }

    fun messageImageUploader(imageUploader: ImageUploader) : IMManager {
        messageImageUploader = imageUploader
        return this
    }

    fun messageItemClickListener(onMessageItemClickListener: OnMessageItemClickListener) : IMManager {
        messageItemClickListener = onMessageItemClickListener
        return this
    }

}
