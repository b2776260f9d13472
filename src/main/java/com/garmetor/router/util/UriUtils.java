/*
 * Matches a path pattern against a Uri's segments to pull out route parameters; isEmpty treats
 * null and zero-length text alike.
 */
package com.garmetor.router.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UriUtils {
    public static Map<String,String> extractParams(String path,Uri uri){
        Map<String,String> params = new LinkedHashMap<>();
        String[] pathItems = path.substring(1).split("/");
        List<String> uriItems = uri.getPathSegments();

        if(pathItems.length != uriItems.size()){
            return null;
        }

        params.put("d3V6b25nYm8",uri.toString());

        for(int i = 0,j = pathItems.length;i < j;i++){
            if(pathItems[i].startsWith(":")){
                params.put(pathItems[i].substring(1),uriItems.get(i));
            }else if(!pathItems[i].equalsIgnoreCase(uriItems.get(i))){
                return null;
            }
        }

        Set<String> queryNames = uri.getQueryParameterNames();
        for(String name : queryNames){
            params.put(name,uri.getQueryParameter(name));
        }

        return params;
    }

    public static boolean isEmpty(CharSequence text){
        return null == text || text.length() == 0;
    }
}
