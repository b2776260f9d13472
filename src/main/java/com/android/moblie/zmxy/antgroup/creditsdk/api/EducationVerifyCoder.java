/*
 * Builds the request Bundle for one gateway method. encode copies app_id, params and sign from the
 * caller when they are present. It adds the charset, a base URL picked by the EnvConfig flags, the
 * constructor's method and version, the channel and platform, and the shared BaseApi.baseExtModel
 * as JSON. The result is meant for BaseApi.buildUrl and apiProcess. decode always returns null.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.api;

import android.os.Bundle;

import com.elmevik.jsoncodec.JsonCodec;
import com.android.moblie.zmxy.antgroup.creditsdk.util.EnvConfig;
import com.android.moblie.zmxy.antgroup.creditsdk.util.Logger;

public class EducationVerifyCoder extends BaseCoder {

	private Bundle outBundle;

	@Override
	public Bundle encode(Bundle vBundle) {
		Logger.get().d("EducationVerifyCoder", "EducationVerifyCoder.encode");
		outBundle = new Bundle();
		// A null input Bundle still gives a Bundle with the fixed entries only.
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
		}
		outBundle.putString("charset", BaseApi.CHARSET);
		// isSit is read only under isDebug; with neither flag set, ONLINE_BASE_URL is used.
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
		// A serialization error is logged and ext_params is omitted; the Bundle is still returned.
		if (null != BaseApi.baseExtModel) {
			try {
				String extParams = JsonCodec.toJson(BaseApi.baseExtModel);
				outBundle.putString("ext_params", extParams);
				Logger.get().d("EducationVerifyCoder",
						"EducationVerifyCoder.baseExtModel:" + extParams);
			} catch (Exception e) {
				Logger.get().e("EducationVerifyCoder",
						"EducationVerifyCoder.exception:" + e.toString());
			}
		}
		Logger.get().d("EducationVerifyCoder", outBundle.toString());
		return outBundle;
	}

	/**
	 * encode reads these inherited fields, so the constructor sets them before any call.
	 */
	public EducationVerifyCoder() {
		method = "zhima.credit.xueli.verify";
		version = "1.0";
	}

	@Override
	public String decode(String resString) {
		
		// Returns null whatever the response.
		return null;
	}

}
