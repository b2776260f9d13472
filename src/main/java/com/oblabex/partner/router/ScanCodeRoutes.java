/*
 * Starts the code scanner for the "/app/scanqr" route and dispatches what it reads. A link
 * starting with http is URL-encoded and wrapped into the app's MGWebkit route, and text starting
 * with mogopartner is routed as it is. Anything else, an empty result, or the plain result
 * callback only shows a toast.
 */
package com.oblabex.partner.router;

import android.content.Context;
import android.text.TextUtils;

import com.garmetor.hybrid.mgscancode.ScanCodeLauncher;
import com.garmetor.hybrid.mgscancode.tools.callback.ScanResultCallback;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.session.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ScanCodeRoutes {

    @Route("/app/scanqr")
    public static void toScanCode(final Context content) {
        ScanCodeLauncher.getInstance().start(content, new ScanResultCallback() {
            @Override
            public void onResult(String resultcode, String resultMsg) {
                // This callback carries no scanned content, so the code always reports it as a
                // failed scan.
                ToastUtils.showToast("扫码失败");
            }

            @Override
            public void onResultWithExtra(String resultcode, String resultMsg, String contents) {
                if (TextUtils.isEmpty(contents)){
                    ToastUtils.showToast("未识别内容");
                    return;
                }

                if (contents.startsWith("http") || contents.startsWith("https")) {
                    try {
                        String targetUrl = "mogopartner:///MGWebkit?url=" + URLEncoder.encode(contents, "utf-8");
                        Router.getInstance().build(targetUrl).navigate(content);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (contents.startsWith("mogopartner")) {
                    Router.getInstance().build(contents).navigate(content);
                } else {
                    ToastUtils.showToast("非法内容");
                }
            }
        });
    }
}
