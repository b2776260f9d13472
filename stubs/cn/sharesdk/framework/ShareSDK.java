/* Stand-in for the ShareSDK share SDK (not served by any registry): the platforms by name, with the developer settings the app gives each. */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.alipay.moments.AlipayMoments;
import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, HashMap<String, Object>> DEV_INFO = new HashMap<>();

    public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        HashMap<String, Object> current = DEV_INFO.get(name);
        if (current == null) {
            DEV_INFO.put(name, new HashMap<>(info));
        } else {
            current.putAll(info);
        }
    }

    public static HashMap<String, Object> getPlatformDevInfo(String name) {
        return DEV_INFO.get(name);
    }

    /** The platform of that name, or null for an unknown name or before MobSDK.init. */
    public static Platform getPlatform(String name) {
        Context context = MobSDK.getContext();
        if (context == null || name == null) {
            return null;
        }
        switch (name) {
            case Wechat.NAME: return new Wechat(context);
            case WechatMoments.NAME: return new WechatMoments(context);
            case QQ.NAME: return new QQ(context);
            case SinaWeibo.NAME: return new SinaWeibo(context);
            case Alipay.NAME: return new Alipay(context);
            case AlipayMoments.NAME: return new AlipayMoments(context);
            case Dingding.NAME: return new Dingding(context);
            default: return null;
        }
    }
}
