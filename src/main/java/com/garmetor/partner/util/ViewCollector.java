package com.garmetor.partner.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 在视图树中查找某一类型的视图
 */
public class ViewCollector {

    /**
     * root 之下（含各层子视图）所有 type 类型的视图，按树的先序排列
     */
    public static <T extends View> List<T> findViewsByType(Class<T> type, ViewGroup root) {
        List<T> result = new ArrayList<>();
        collect(type, root, result);
        return result;
    }

    private static <T extends View> void collect(Class<T> type, ViewGroup group, List<T> result) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                result.add(type.cast(child));
            }
            if (child instanceof ViewGroup) {
                collect(type, (ViewGroup) child, result);
            }
        }
    }
}
