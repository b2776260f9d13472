/*
 * Deep-copies lists through Java serialization and flattens JSON text into string maps, or lists
 * of such maps, using org.json. parseMapList parses the array and hands each element's text back
 * to parseMap, so both share the same null handling and key-by-key conversion.
 */
package com.garmetor.partner.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopyList(List<T> fList) throws IOException, ClassNotFoundException {
        // The copy writes the whole list to an in-memory stream and reads it back. The list and
        // every element must therefore be Serializable, or NotSerializableException reaches the
        // caller.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(out);
        oos.writeObject(fList);

        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(in);
        return (List<T>) ois.readObject();
    }
    
    public static List<Map<String, String>> parseMapList(String jsonString){
		// Null and the literal text "null" both give null.
		if(jsonString==null || "null".equals(jsonString))return null;
		List<Map<String, String>> list = null;
	    try {   
	        // Invalid array text throws before list is assigned, so null is returned.
	        JSONArray jsonArray = new JSONArray(jsonString);   
	        list = new ArrayList<>();
	        for(int i=0; i<jsonArray.length(); ++i){
	            // getJSONObject throws JSONException for a non-object element, and catching it
	            // returns the maps collected so far.
	            JSONObject jsonObject = jsonArray.getJSONObject(i);
	            // Each object is turned back into text and parsed again by parseMap.
	            Map<String, String> map = JsonUtil.parseMap(jsonObject.toString());
	            list.add(map);
	        }   
	        return list;
	    } catch (JSONException e) {   
	        e.printStackTrace(); 
	    }   
	    return list;    
	}  
    /**
	 * 将字符串映射为map
	 */
	public static Map<String, String> parseMap(String jsonString){ 
		if(jsonString==null || "null".equals(jsonString))return null;
		Map<String, String> valueMap = null;
        try {   
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIter= jsonObject.keys();   
            String key;   
            String value;   
            valueMap = new HashMap<>();
            while (keyIter.hasNext()) {   
                key = keyIter.next();   
                // getString reads each value as text. A JSONException partway through returns the
                // entries already put.
                value = jsonObject.getString(key);   
                valueMap.put(key, value);   
            }
        } catch (JSONException e) {   
            e.printStackTrace();   
        }   
        return valueMap;   
    } 
}
