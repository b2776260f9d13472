/*
 * Subclasses the JPush common service without overriding anything, so all behavior is inherited
 * unchanged.
 */
package com.oblabex.partner.service

import cn.jpush.android.service.JCommonService

class CustomJPushService : JCommonService() {

}
