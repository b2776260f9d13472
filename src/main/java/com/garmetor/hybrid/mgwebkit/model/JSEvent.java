/*
 * Event with a name and an optional data string, built directly or parsed from JSON.
 */
package com.garmetor.hybrid.mgwebkit.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JSEvent {
	public static JSEvent createJSEventByJson(String jsStr) {
		JSEvent event = new JSEvent();
		JSONObject jsonObject = null;
		try {
			// Invalid JSON is printed, and an event with both fields null is returned, not null.
			jsonObject = new JSONObject(jsStr);
			if (jsonObject.has("eventName")) {
				event.eventName = jsonObject.getString("eventName");
				// eventData is read only when eventName exists, so {"eventData":"x"} leaves both
				// fields null; a nested object is kept as its JSON text.
				if (jsonObject.has("eventData"))
					event.eventData = jsonObject.getString("eventData");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return event;
	}

	public String eventName;
	public String eventData;

	public JSEvent() {
	}

	public JSEvent(String eventName) {
		this.eventName = eventName;
	}

	public JSEvent(String eventName, String eventData) {
		this.eventName = eventName;
		this.eventData = eventData;
	}
}
