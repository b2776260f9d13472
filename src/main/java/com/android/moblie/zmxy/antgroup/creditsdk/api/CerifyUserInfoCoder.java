/*
 * Builds the request Bundle for one gateway method in the same way as the other coders, with one
 * difference. A JSON string passed under auth_code is merged into the serialized shared ext
 * params. On the same key, the value from auth_code wins. decode always returns null.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.api;

import android.os.Bundle;
import android.text.TextUtils;

import com.elmevik.jsoncodec.JsonCodec;
import com.android.moblie.zmxy.antgroup.creditsdk.util.EnvConfig;
import com.android.moblie.zmxy.antgroup.creditsdk.util.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CerifyUserInfoCoder extends BaseCoder {

	private Bundle outBundle;

	public CerifyUserInfoCoder() {
		method = "zhima.customer.certify.apply";
		version = "1.0";
	}

	/**
	 * An empty side returns the other side unchanged. For example, {"a":"1","b":"2"} merged with
	 * {"b":"9"} gives {"a":"1","b":"9"}. getString turns values from json2 into strings.
	 */
	private String mergeExtParams(String json1, String json2)
			throws JSONException {
		if (TextUtils.isEmpty(json1)) {
			return json2;
		} else if (TextUtils.isEmpty(json2)) {
			return json1;
		}
		JSONObject jsobject1 = new JSONObject(json1);
		JSONObject jsonobject2 = new JSONObject(json2);
		String key;
		// The loop body assigns key, and the update clause then copies it, so each json2 key is
		// put once after it is read.
		for (Iterator<String> iterator = jsonobject2.keys(); iterator
				.hasNext(); jsobject1.put(key, jsonobject2.getString(key)))
			key = iterator.next();

		return jsobject1.toString();
	}

	@Override
	public String decode(String resString) {
		
		return null;
	}

	@Override
	public Bundle encode(Bundle vBundle) {
		Logger.get().d("CerifyUserInfoCoder", "encode");
		outBundle = new Bundle();
		String loginInfo = "";
		if (null != vBundle) {
			if (null != vBundle.getString("app_id")) {
				outBundle.putString("app_id",
						vBundle.getString("app_id"));
			}
			if (null != vBundle.getString("params")) {
				outBundle.putString("params",
						vBundle.getString("params"));
			}
			if (null != vBundle.getString("sign")) {
				outBundle.putString("sign", vBundle.getString("sign"));
			}
			if (null != vBundle.getString("auth_code")) {
				// loginInfo stays "" when auth_code is absent, and the merge then returns the
				// model JSON unchanged.
				loginInfo = vBundle.getString("auth_code");
			}
		}
		outBundle.putString("charset", BaseApi.CHARSET);
		if (EnvConfig.isDebug) {
			if (EnvConfig.isSit) {
				outBundle.putString("base_url", BaseApi.SIT_BASE_URL);
			} else {
				outBundle.putString("base_url", BaseApi.DEBUG_BASE_URL);
			}
		} else {
			outBundle.putString("base_url", BaseApi.ONLINE_BASE_URL);
		}
		outBundle.putString("method", method);
		outBundle.putString("version", version);
		outBundle.putString("channel", BaseApi.CHANNEL);
		outBundle.putString("platform", BaseApi.PLATFORM);
		if (null != BaseApi.baseExtModel) {
			try {
				String extParams = JsonCodec.toJson(BaseApi.baseExtModel);
				// An auth_code that is not valid JSON throws JSONException, which is caught below,
				// and ext_params is then left out entirely.
				extParams = mergeExtParams(extParams, loginInfo);
				// Unlike the other coders, an empty merged string puts no ext_params entry.
				if (!TextUtils.isEmpty(extParams)) {
					outBundle.putString("ext_params", extParams);
				}
			} catch (Exception e) {
				Logger.get().e("ZHIMA",
						"CerifyUserInfoCoder.exception:" + e.toString());
			}
		}
		Logger.get().d("CerifyUserInfoCoder", outBundle.toString());
		return outBundle;
	}
}
