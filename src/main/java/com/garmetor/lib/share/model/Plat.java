/*
 * The seven share platforms that ShareView and ShareSdkConfig map.
 */
package com.garmetor.lib.share.model;

import java.io.Serializable;

/**
 * 分享平台
 */

public enum Plat implements Serializable {
    QQ,
    Wechat,
    WechatMoments,
    Sina,
    Alipay,
    Dingding,
    AlipayMoments
}
