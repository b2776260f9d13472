/*
 * Checks each textual response after it arrives for an expired-session signal. If the subclass
 * reports one, the response is replaced with whatever responseExpired returns.
 */
package com.garmetor.sdk.mghttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 判断响应是否表示会话已失效（如 token 过期），是则交由 responseExpired 处理
 */
public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // Non-text bodies, and bodies with no content type, skip the check and are returned as
        // they are.
        if (body == null || !isText(body.contentType())) {
            return response;
        }
        // peekBody copies the whole body without consuming it, so a response that has not expired
        // still reaches the caller readable.
        String bodyString = response.peekBody(Long.MAX_VALUE).string();
        if (isResponseExpired(response, bodyString)) {
            // The original response is closed here, since it will not be returned.
            response.close();
            return responseExpired(chain, bodyString);
        }
        return response;
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) return false;
        String subtype = mediaType.subtype();
        return "text".equals(mediaType.type()) || (subtype != null && subtype.toLowerCase().contains("json"));
    }

    /**
     * 响应是否表示已失效
     */
    public abstract boolean isResponseExpired(Response response, String bodyString);

    /**
     * 已失效时的处理，返回交给调用方的响应
     */
    public abstract Response responseExpired(Chain chain, String bodyString);
}
