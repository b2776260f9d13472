/*
 * Callbacks keyed by platform: a tap on its item, then success, cancel or failure.
 */
package com.garmetor.lib.share.listener;

import com.garmetor.lib.share.model.Plat;

/**
 * 分享监听
 */

public interface ShareListener {
    void onPlatClick(Plat plat);
    void onSuccess(Plat plat);
    void onCancel(Plat plat);
    void onFailure(Plat plat);
}
