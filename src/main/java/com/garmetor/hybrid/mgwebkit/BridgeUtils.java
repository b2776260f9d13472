package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.text.TextUtils;

import com.garmetor.hybrid.mgwebkit.p.JSMethod;

import java.lang.reflect.Method;

class BridgeUtils {
    static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 将字符串转成Unicode编码
     */
    static String encodeUnicode(String src) {
        char[] chars = src.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (char ch : chars) {
            String hex = Integer.toHexString(ch);
            // 补齐为4位十六进制
            while (hex.length() < 4) {
                hex = "0" + hex;
            }
            builder.append("\\u").append(hex);
        }
        return builder.toString();
    }

    static Method findAnnotatedMethod(Class clazz, String name) {
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            JSMethod annotation = method.getAnnotation(JSMethod.class);
            if (annotation != null) {
                String annoName = annotation.value();
                if (TextUtils.isEmpty(annoName))
                    annoName = method.getName();
                // Matching ignores case, so "getUser" also matches a call named "GETUSER"; the
                // first match in getDeclaredMethods order wins, and that order is not fixed.
                if (annoName.equalsIgnoreCase(name)) {
                    return method;
                }
            }
        }
        // getDeclaredMethods skips inherited methods, so the parent is searched by recursion; null
        // comes back when no level matches.
        Class superClass = clazz.getSuperclass();
        if (superClass != null && JsBridgeHandler.class.isAssignableFrom(superClass)) {
            return findAnnotatedMethod(superClass, name);
        }
        return null;
    }
}
