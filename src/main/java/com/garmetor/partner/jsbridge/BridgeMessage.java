/*
 * Holds one bridge message as five nullable strings and converts it to and from JSON. toJson
 * writes a single object to send to the page, and toArrayList reads the page's queue array into a
 * list of messages. Both directions share the same five key constants, so renaming a key changes
 * the outgoing and the incoming format together.
 */
package com.garmetor.partner.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message between the page and native: a call of handlerName with data (and a callbackId when an
 * answer is wanted), or the answer to a call (responseId, responseData).
 */
public class BridgeMessage {
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Every field is put, including null ones. Android's org.json put removes the key when the
     * value is null, so a call with only handlerName and data comes out without callbackId or any
     * response keys.
     */
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(CALLBACK_ID, callbackId);
            object.put(DATA, data);
            object.put(HANDLER_NAME, handlerName);
            object.put(RESPONSE_DATA, responseData);
            object.put(RESPONSE_ID, responseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * The page's queue, a JSON array of messages; data and responseData may be objects, which are kept as
     * their JSON text.
     */
    public static List<BridgeMessage> toArrayList(String json) throws JSONException {
        List<BridgeMessage> list = new ArrayList<>();
        // A malformed string, or an element that is not an object, throws JSONException to the
        // caller; "[]" gives an empty list.
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            BridgeMessage message = new BridgeMessage();
            message.setHandlerName(text(object, HANDLER_NAME));
            message.setCallbackId(text(object, CALLBACK_ID));
            message.setResponseData(text(object, RESPONSE_DATA));
            message.setResponseId(text(object, RESPONSE_ID));
            message.setData(text(object, DATA));
            list.add(message);
        }
        return list;
    }

    /**
     * A missing key and a JSON null both give null. Any other value becomes its toString text,
     * e.g. the object {"a":1} stays {"a":1} and the number 5 becomes "5".
     */
    private static String text(JSONObject object, String key) {
        return object.has(key) && !object.isNull(key) ? object.opt(key).toString() : null;
    }
}
