/*
 * Searches a view tree depth-first, children in index order and each child before its own
 * descendants, collecting either views of one class or views whose tag is a String. collectViews
 * reuses the typed search with View.class to visit every descendant, then filters the result by
 * tag.
 */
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

    /**
     * root 之下（含 root）带有字符串 tag 的视图，按树的先序排列：功能开关视图以功能码作 tag
     */
    public static List<View> collectViews(View root) {
        List<View> result = new ArrayList<>();
        // The root is checked on its own because findViewsByType only visits the descendants of
        // the group it is given.
        if (root.getTag() instanceof String) {
            result.add(root);
        }
        if (root instanceof ViewGroup) {
            for (View v : findViewsByType(View.class, (ViewGroup) root)) {
                if (v.getTag() instanceof String) {
                    result.add(v);
                }
            }
        }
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
