/*
 * Holds shared constants and static state for the gateway calls, and sends requests. apiProcess
 * pulls params, sign and encrypted_key out of a coder's Bundle. It turns the remaining entries
 * into a query string with buildUrl and posts the three pulled values as form fields. baseExtModel
 * is one static object shared by every coder that serializes it. buildBaseExtModel overwrites its
 * device token in place, so the order matters: it must run before encode for the token to be sent.
 * Subclasses implement process and keep requestCode, which getCode returns.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.api;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.android.moblie.zmxy.antgroup.creditsdk.http.HttpClient;
import com.android.moblie.zmxy.antgroup.creditsdk.http.HttpException2;
import com.android.moblie.zmxy.antgroup.creditsdk.util.Logger;
import com.android.moblie.zmxy.antgroup.creditsdk.util.UrlEncoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 请求接口封装 方便外部调用
 * 
 */
public abstract class BaseApi {

	public static final String PLATFORM = "zmop";
	public static final String CHANNEL = "appsdk";

	public static final String CHARSET = "UTF-8";
	public static final String ONLINE_CALLBACK_URL = "https://zmopenapi.zmxy.com.cn/zmsdk.htm";
	public static final String DEBUG_CALLBACK_URL = "https://zmopenapi.zmxy.com.cn/zmsdk.htm";
	public static final String SIT_CALLBACK_URL = "https://zmopenapi.zmxy.com.cn/zmsdk.htm";

	public static final String ONLINE_BASE_URL = "https://zmopenapi.zmxy.com.cn/openapi.do";
	public static final String SIT_BASE_URL = "http://api-sit.example/openapi.do";
	public static String DEBUG_BASE_URL = "http://api-stable.example/openapi.do";

	public static String CALL_BACK_URL = "https://zmopenapi.zmxy.com.cn/zmsdk.htm";
	
	// 加密方式
	public static final String ENCRYPT_MODE = "aes";

	/** 扩展参数 */
	public static BaseExtModel baseExtModel = new BaseExtModel();

	/**
	 * 设备Token信息
	 */
    protected APSecuritySdk.TokenResult result;
	
	/**
	 * Read through the final getCode; subclasses set it.
	 */
	protected int requestCode;
	

	/**
	 * Replaces device_token on the shared static model, so every coder that encodes afterwards
	 * carries these values. result must be non-null or the first field read throws.
	 */
	public static BaseExtModel buildBaseExtModel(APSecuritySdk.TokenResult result, String userId,
            String key, String userMac,
            String orderNo) {
        baseExtModel.device_token = new TokenResult();
	    baseExtModel.device_token.apdid =  result.apdid;
        baseExtModel.device_token.apdidToken =  result.apdidToken;
        baseExtModel.device_token.clientKey =  result.clientKey;
        baseExtModel.device_token.umidToken = result.umidToken;
        return baseExtModel;
    }

	public abstract void process();

	public final int getCode() {
		return requestCode;
	}

	/**
	 * Returns "" for a null Bundle or one without base_url. Otherwise, with base_url B, method m
	 * and charset UTF-8, it gives "B?method=m&charset=UTF-8", with the pairs in the Bundle's key
	 * order, which is not fixed.
	 */
	public static String buildUrl(Bundle requestBundle) {
		Logger.get().d("BaseApi1" ,  String.valueOf(requestBundle));
		if (null == requestBundle
				|| !requestBundle.containsKey("base_url")) {
			return "";
		}
		Logger.get().d("BaseApi2" ,  requestBundle.toString());
		StringBuilder requestContent = new StringBuilder();
		requestContent.append(requestBundle.get("base_url")).append("?");
		// Changes the caller's Bundle in place so the base URL is not repeated as a query
		// parameter.
		requestBundle.remove("base_url");
		if (null != requestBundle) {
			// isFirst starts false and turns true after the first pair is written, so "&" goes
			// only between pairs.
			boolean isFirst = false;
			Set<String> keys = requestBundle.keySet();
			String value;
			for (String key : keys) {
				// The value is encoded before the emptiness check. A pair with an empty key or
				// empty encoded value is dropped and adds no separator.
				value = UrlEncoder.encode(requestBundle.getString(key));
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				if (isFirst) {
					requestContent.append("&");
				} else {
					isFirst = true;
				}
				requestContent.append(key).append("=").append(value);
			}
		}
		return requestContent.toString();
	}
	
	public String apiProcess(Bundle outBundle) throws HttpException2 {
		String responseStr = null;
		String sign = null;
		String encrptedKey = null;
		String params = null;
		// These three entries are removed before buildUrl so they travel in the POST body instead
		// of the URL.
		encrptedKey = outBundle.getString("encrypted_key");
		outBundle.remove("encrypted_key");
		params = outBundle.getString("params");
		outBundle.remove("params");
		sign = outBundle.getString("sign");
		outBundle.remove("sign");
		String url = BaseApi.buildUrl(outBundle);
		Logger.get().d("apiTrace","face url=" + url);
		HttpClient client = new HttpClient();
		
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("params", params);
		postParams.put("sign", sign);
		postParams.put("encrypted_key", encrptedKey);
		// The raw response string is returned as is, without parsing.
		responseStr = client.post(null, url, postParams);
		Logger.get().d("apiTrace","base api result=" + responseStr);
		return responseStr;
	}
}
