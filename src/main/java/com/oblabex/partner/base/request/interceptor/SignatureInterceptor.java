/*
 * Signs requests handed over by the library's dynamic interceptor. It replaces the default user
 * agent, adds a fixed set of client headers, and adds an MD5 Signature header computed over the
 * method, those headers, the interface path and the sorted parameters. signRequest drives the
 * flow: extractPath shortens the URL using the ApiPaths prefixes or a settings switch,
 * buildSignedUrl appends the parameters, formatHeaders serializes the headers, and md5 hashes the
 * result. Headers added after hashing, such as OrgId and Janus-Platform, are not covered by the
 * signature.
 */
package com.oblabex.partner.base.request.interceptor;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.interceptor.BaseDynamicInterceptor;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.net2.ApiPaths;
import com.oblabex.partner.base.session.UserManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SignatureInterceptor extends BaseDynamicInterceptor<SignatureInterceptor> {

    private static final String logTag = "a";

    /**
     * 拼凑Header
     */
    private String formatHeaders(Map<String, String> param) {
        // Writes one key:value line per entry, each ending in a newline; a null value gives the
        // same "key:" line as an empty value. Entries follow the map's order, which for
        // signRequest's TreeMap is case-sensitive key order.
        if (param == null || param.size() == 0)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (Object o : param.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (value == null) {
                stringBuilder.append(key);
                stringBuilder.append(":");
                stringBuilder.append("\n");
            } else {
                stringBuilder.append(key);
                stringBuilder.append(":");
                stringBuilder.append(value);
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 拼凑URL
     */
    private String buildSignedUrl(Map<String, String> param, String url) {
        // Appends the parameters in sorted key order as key=value joined by &, writing a bare key
        // when the value is null or empty. For example, {b=2, a=""} on /order/list gives
        // /order/list?a&b=2.
        if (param != null && param.size() != 0) {
            ArrayList paramArrayList = new ArrayList(param.keySet());
            Collections.sort(paramArrayList);
            StringBuilder sb = new StringBuilder(url);
            sb.append("?");
            String restStr;
            for (int index = 0; index < paramArrayList.size(); ++index) {
                restStr = param.get(paramArrayList.get(index));
                if (restStr == null) {
                    sb.append(paramArrayList.get(index));
                    sb.append("&");
                } else if (TextUtils.isEmpty(restStr)) {
                    sb.append(paramArrayList.get(index));
                    sb.append("&");
                } else {
                    sb.append(paramArrayList.get(index));
                    sb.append("=");
                    sb.append(restStr);
                    sb.append("&");
                }
            }

            restStr = sb.toString();
            if (restStr.endsWith("&")) {
                restStr = restStr.substring(0, restStr.length() - 1);
            }

            // When no = appears anywhere, only the text before the first ? is kept, so {a=""} on
            // /order/list signs as just /order/list.
            if (!restStr.contains("=")) {
                String[] paramArray = restStr.split("\\?");
                restStr = paramArray[0];
            }

            return restStr;
        } else {
            return url;
        }
    }

    /**
     * 获取接口标识
     */
    private String extractPath(String wholeUrl) {
        // This is checked first: when whole-URL signing is enabled in the cached settings, the
        // full URL is signed unchanged.
        if (MetadataCache.getSetting().wholeUrlSignEnable) {
            return wholeUrl;
        }

        List<String> paths = ApiPaths.getPaths();

        if (paths.size() > 0) {
            // Registered prefixes are tried in registration order and the first one contained in
            // the URL wins. Cutting at the prefix length minus one keeps its trailing slash, so a
            // URL made of a prefix followed by order/list gives /order/list.
            for (String path : paths) {
                if (wholeUrl.contains(path)) {
                    int index = path.length() - 1;
                    String target = wholeUrl.substring(index);
                    return target;
                }
            }
        }

        // This is the fallback for unregistered services: everything up to the slash after the
        // first papp- segment is removed, so .../papp-sale/order/list gives /order/list.
        if (wholeUrl.contains("papp-")) {
            int startIndex = wholeUrl.indexOf("papp-");
            String temp = wholeUrl.substring(startIndex);
            temp = temp.substring(temp.indexOf("/"));
            return temp;
        } else if (wholeUrl.contains("papp")) {
            // Otherwise the URL is cut at the library base URL's length minus one, which leaves
            // the part after the base URL when the URL starts with it.
            String baseUrl = MGSimpleHttp.getBaseUrl();
            int index = baseUrl.length() - 1;
            String target = wholeUrl.substring(index);
            return target;
        }

        return wholeUrl;
    }

    /**
     * MD5 摘要，十六进制小写
     */
    private static String md5(String input) {
        // Returns null if MD5 or UTF-8 is unavailable, and signRequest then sends an empty
        // Signature.
        byte[] bytes;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Pads bytes below 0x10 with a leading zero so that each byte gives exactly two
            // lowercase hex digits, 32 characters in all.
            if ((0xff & b) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(0xff & b));
        }
        return sb.toString();
    }

    private Request signRequest(Request request) {
        String method = request.method();
        HttpUrl url = request.url();
        Request.Builder requestBuilder = request.newBuilder();

        // 先移除默认的 UA 在重新添加。
        requestBuilder.removeHeader("User-Agent");

        // The TreeMap fixes the order in which headers are sent and hashed, and Timestamp makes
        // each signature differ per millisecond.
        Map<String, String> headerList = new TreeMap<>();

        headerList.put("User-Agent", "HostPartner/" + AppInfo.getInstance().getVersionCodeValue());
        headerList.put("AppVersion", AppInfo.getInstance().getVersionName());
        headerList.put("Model", Build.MODEL);
        headerList.put("OS", "Android");
        headerList.put("OSVersion", Build.VERSION.RELEASE);
        headerList.put("UUID", AppInfo.getInstance().getDeviceId());
        headerList.put("RegId", AppInfo.getInstance().getUserId());
        headerList.put("Token", UserManager.getInstance().token);
        headerList.put("Channel", "18");
        headerList.put("DeviceId", AppInfo.getInstance().getAndroidId());
        headerList.put("Market", AppInfo.getInstance().getChannel());
        headerList.put("Server", "{m=api.rental.example,v=1.0}");
        headerList.put("Timestamp", String.valueOf(System.currentTimeMillis()));

        for (Map.Entry<String, String> entry : headerList.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            // Null or empty values are sent as an empty header, since OkHttp's addHeader rejects
            // null; the signed text treats both cases the same way.
            if (!TextUtils.isEmpty(value)) {
                requestBuilder.addHeader(name, value);
            } else {
                requestBuilder.addHeader(name, "");
            }
        }

        SortedMap<String, String> paramList = new TreeMap<>();

        // Only GET query parameters and POST form fields are signed; other methods and other POST
        // bodies are signed with no parameters.
        if (method.equals("GET")) {
            Set<String> names = url.queryParameterNames();
            for (String name : names) {
                // queryParameter gives the first value of a repeated name, and a name without = is
                // stored as empty so it signs as a bare key.
                String value = url.queryParameter(name);
                if (value == null)
                    value = "";
                paramList.put(name, value);
            }
        } else if (method.equals("POST")) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (requestBody instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    if (formBody != null) {
                        for (int i = 0; i < formBody.size(); i++) {
                            paramList.put(formBody.name(i), formBody.value(i));
                        }
                    }
                } else if (requestBody instanceof MultipartBody) {
                    // Multipart, JSON and other bodies are only logged, so their content is left
                    // out of the signature.
                    Log.e(logTag, "nonsupport MultipartBody!");
                } else if (mediaType != null && Objects.equals(mediaType.subtype(), "json")) {
                    Log.e(logTag, "nonsupport json!");
                } else {
                    Log.e(logTag, "unknown MediaType:" + mediaType);
                }
            }
        }

        // The URL is first normalized by parseUrl, then reduced to its interface path, and then
        // given the sorted parameters.
        String parsedUrl = parseUrl(url.url().toString());
        String wantString = extractPath(parsedUrl);
        String signedUrl = buildSignedUrl(paramList, wantString);
        StringBuilder stringBuilder = new StringBuilder();
        // The signed text is the method, a newline, the header lines, a blank line, the path with
        // its parameters, and then a fixed suffix.
        stringBuilder.append(method).append("\n").append(formatHeaders(headerList)).append("\n").append(signedUrl);
        stringBuilder.append("aHVvYmFuamlheW91");
        String content = stringBuilder.toString();
        String sign = md5(content);

        String signWord = sign == null ? "" : sign;
        requestBuilder.addHeader("Signature", signWord);
        requestBuilder.addHeader("AppType", "1");
        String orgIdStr;
        orgIdStr = null == UserManager.getInstance().user ? String.valueOf(-2) : String.valueOf(UserManager.getInstance().user.orgId);
        requestBuilder.addHeader("OrgId", orgIdStr);
        // Janus-Platform is only set when the caller has not already given one.
        if (TextUtils.isEmpty(request.header("Janus-Platform"))) {
            requestBuilder.addHeader("Janus-Platform", "Android");
        }

        return requestBuilder.build();
    }

    @Override
    public Request addGetParamsSign(Request request) {
        return signRequest(request);
    }

    @Override
    public Request addPostParamsSign(Request request) {
        return signRequest(request);
    }

}
