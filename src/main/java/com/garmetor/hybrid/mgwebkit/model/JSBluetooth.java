/*
 * Flat data holder for a Bluetooth call exchanged with the web page, filled from a JSON string by
 * parseJSBluetooth. A field stays null unless its key is present in the JSON, and values are
 * coerced by org.json into the field's type.
 */
package com.garmetor.hybrid.mgwebkit.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBluetooth {
	public String handlerName;
	public String responseData;
	public String successCallBackId;
	public String failCallBackId;
	public String completeCallBackId;
	/**
	 * Null when the key is absent; otherwise each array element is taken through toString, so a
	 * number 5 becomes "5".
	 */
	public List<String> services;
	/**
	 * Boxed types let null mean "not given", apart from false or 0.
	 */
	public Boolean allowDuplicatesKey;
	public Long interval;
	public String deviceId;
	public String serviceId;
	public String characteristicId;
	public String value;
	public String state;
	public Long autoStopTime;
	public Long timeOut;

	/**
	 * Instance method that ignores this object's own fields and returns a fresh JSBluetooth, so
	 * any instance can parse, e.g. new JSBluetooth().parseJSBluetooth(s).
	 */
	public JSBluetooth parseJSBluetooth(String jsStr){
		JSBluetooth jsBluetooth = new JSBluetooth();
		// Null or empty input yields an object with every field null.
		if (!TextUtils.isEmpty(jsStr)) {
			JSONObject jsonObject = null;
			try {
				// Keys are read in the order below; a JSONException stops at the first bad value,
				// so earlier fields keep their values, later ones stay null, and the partly filled
				// object is still returned.
				jsonObject = new JSONObject(jsStr);
				if (jsonObject.has("handlerName")) {
					// getString coerces non-string values to text, e.g. a number 5 becomes "5".
					jsBluetooth.handlerName = jsonObject.getString("handlerName");
				}
				if (jsonObject.has("successCallBackId")) {
					jsBluetooth.successCallBackId = jsonObject.getString("successCallBackId");
				}
				if (jsonObject.has("failCallBackId")) {
					jsBluetooth.failCallBackId = jsonObject.getString("failCallBackId");
				}
				if (jsonObject.has("completeCallBackId")) {
					jsBluetooth.completeCallBackId = jsonObject.getString("completeCallBackId");
				}
				if (jsonObject.has("responseData")) {
					jsBluetooth.responseData = jsonObject.getString("responseData");
				}
				if (jsonObject.has("services")) {
					JSONArray jsonArray = jsonObject.getJSONArray("services");
					List<String> list = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						list.add(jsonArray.get(i).toString());
					}
					jsBluetooth.services = list;
				}
				if (jsonObject.has("allowDuplicatesKey")) {
					// Accepts a boolean or the strings "true"/"false" in any case; any other value
					// throws and ends parsing.
					jsBluetooth.allowDuplicatesKey = jsonObject.getBoolean("allowDuplicatesKey");
				}
				if (jsonObject.has("interval")) {
					// Accepts numbers or numeric strings; a fraction such as 1.5 is cut to 1.
					jsBluetooth.interval = jsonObject.getLong("interval");
				}
				if (jsonObject.has("deviceId")) {
					jsBluetooth.deviceId = jsonObject.getString("deviceId");
				}
				if (jsonObject.has("serviceId")) {
					jsBluetooth.serviceId = jsonObject.getString("serviceId");
				}
				if (jsonObject.has("characteristicId")) {
					jsBluetooth.characteristicId = jsonObject.getString("characteristicId");
				}
				if (jsonObject.has("value")) {
					jsBluetooth.value = jsonObject.getString("value");
				}
				if (jsonObject.has("state")) {
					jsBluetooth.state = jsonObject.getString("state");
				}
				if (jsonObject.has("autoStopTime")) {
					jsBluetooth.autoStopTime = jsonObject.getLong("autoStopTime");
				}
				if (jsonObject.has("timeOut")) {
					jsBluetooth.timeOut = jsonObject.getLong("timeOut");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsBluetooth;
	}
}
