/*
 * Builds the parameter Bundle for one gateway method. encode copies app_id, params and sign from
 * the caller's Bundle when they are present. It adds the charset, a base URL chosen by the
 * EnvConfig flags, the method and version set in the constructor, the channel and platform, and
 * the shared BaseApi.baseExtModel as JSON. BaseApi.buildUrl and apiProcess later take this Bundle
 * apart. decode always returns null.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.api;

import android.os.Bundle;

import com.elmevik.jsoncodec.JsonCodec;
import com.android.moblie.zmxy.antgroup.creditsdk.util.EnvConfig;
import com.android.moblie.zmxy.antgroup.creditsdk.util.Logger;

public class AlipayRainCoder extends BaseCoder {

	/**
	 * Replaced on every encode call; encode returns this same object.
	 */
	private Bundle outBundle;

	@Override
	public Bundle encode(Bundle vBundle) {
		Logger.get().d("AlipayRainCoder", "AlipayRainCoder.encode");
		// 填充接口、公共参数、初始化调取方式
		outBundle = new Bundle();
		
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
				outBundle.putString("sign",
						vBundle.getString("sign"));
			}
		}
		outBundle.putString("charset", BaseApi.CHARSET);
		// isSit is read only when isDebug is set. Debug with sit selects SIT_BASE_URL, debug alone
		// selects DEBUG_BASE_URL, and anything else selects ONLINE_BASE_URL.
		if (EnvConfig.isDebug) {
			if (EnvConfig.isSit) {
				outBundle
						.putString(
								"base_url",
								BaseApi.SIT_BASE_URL);
			} else {
				outBundle.putString("base_url",
						BaseApi.DEBUG_BASE_URL);
			}
		} else {
			outBundle.putString("base_url",
					BaseApi.ONLINE_BASE_URL);
		}
		outBundle.putString("method", method);
		outBundle.putString("version", version);
		outBundle.putString("channel", BaseApi.CHANNEL);
		outBundle.putString("platform", BaseApi.PLATFORM);
		// If serialization fails, the error is logged and ext_params is left out, but the Bundle
		// is still returned.
		if (null != BaseApi.baseExtModel) {
			try {
				String extParams = JsonCodec.toJson(BaseApi.baseExtModel);
				outBundle.putString("ext_params", extParams);
				Logger.get().d(
						"AlipayRainCoder",
						"AlipayRainCoder.baseExtModel:"
								+ extParams);
			} catch (Exception e) {
				Logger.get().e(
						"AlipayRainCoder",
						"AlipayRainCoder.exception:"
								+ e.toString());
			}
		}
		Logger.get()
				.d("AlipayRainCoder", outBundle.toString());
		return outBundle;
	}

	/**
	 * method and version are inherited fields that encode reads, so they must be set before encode
	 * runs.
	 */
	public AlipayRainCoder() {
		method = "zhima.credit.vehicle.verify";
		version = "1.0";
	}

	@Override
	public String decode(String resString) {
		
		// Ignores the response and returns null.
		return null;
	}
}
