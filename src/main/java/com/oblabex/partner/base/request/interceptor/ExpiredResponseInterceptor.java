/*
 * Detects session-expired replies for the HTTP library by reading the raw response body. On a
 * match it logs the user out to the login screen and shows the server's message.
 */
package com.oblabex.partner.base.request.interceptor;

import android.text.TextUtils;

import com.garmetor.partner.AppAuthHelper;
import com.garmetor.sdk.mghttp.interceptor.BaseExpiredInterceptor;
import com.garmetor.sdk.mghttp.model.ApiResult;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.GsonUtils;

import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ExpiredResponseInterceptor extends BaseExpiredInterceptor {

    @Override
    public boolean isResponseExpired(Response response, String rawDataStr) {

        // Returns false whenever the body does not map to an ApiResult, has no code, or has a code
        // outside ApiClient.sessionExpiredCodes.
        ApiResult apiResult = GsonUtils.getInstance().fromJson(rawDataStr, ApiResult.class);
        if (null != apiResult) {
            String code = apiResult.getCode();
            if (!TextUtils.isEmpty(code)) {
                List<String> codeList = Arrays.asList(ApiClient.sessionExpiredCodes);
                if (codeList.contains(code)) {
                    // The logout and the toast happen here, inside the check, before the library
                    // acts on the true result.
                    UserManager.getInstance().logoutToLogin(AppAuthHelper.getContext());
                    ToastUtils.showToast(apiResult.getMsg());
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public Response responseExpired(Interceptor.Chain chain, String reason) {
        return null;
    }

}
