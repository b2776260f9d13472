/*
 * Tracks a per-category "new" flag in a private SharedPreferences file named "category", keyed by
 * the category id as a string. recordNewCategories stores true only for ids never seen before, and
 * markCategoryRead stores false. markNewCategories copies the stored flags onto the beans, and
 * treats id 99 as new whenever any stored flag is true. Opening the store with a version other
 * than 115 wipes all flags first.
 */
package com.oblabex.partner.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garmetor.partner.AppAuthHelper;
import com.oblabex.partner.business.home.data.model.CategoryBean;
import com.oblabex.partner.business.home.data.model.HomeGroupCategoryBean;

import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressLint("CommitPrefEdits")
public class CategoryCache {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CategoryCache instance;
    private SharedPreferences prefs;

    private CategoryCache() {
        prefs = AppAuthHelper.getContext().getSharedPreferences("category", Context.MODE_PRIVATE);
        // A missing version reads as 0, so a fresh or older store is cleared and restamped; the
        // version is stored as an int, so the Boolean scan for id 99 ignores it.
        if (115 != prefs.getInt("version", 0)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.putInt("version", 115);
            editor.apply();
            editor.commit();
        }
    }

    public static CategoryCache getInstance() {
        if (instance == null) {
            synchronized (CategoryCache.class) {
                if (instance == null) {
                    instance = new CategoryCache();
                }
            }
        }
        return instance;
    }

    public void markNewCategories(List<CategoryBean> categories) {
        if (categories == null) {
            return;
        }

        for (CategoryBean category : categories) {
            // Id 99 becomes new if any stored flag is true; for example {"3": true, "5": false}
            // marks it. isNew is only ever set to true here, never cleared.
            if (Objects.equals(category.id, 99)) {
                for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Boolean && (Boolean) value) {
                        category.isNew = true;
                    }
                }
            } else {
                category.isNew = prefs.getBoolean(String.valueOf(category.id), false);
            }
        }
    }

    public void markNewGroupCategories(List<HomeGroupCategoryBean> groupCategories) {
        if (groupCategories == null) {
            return;
        }

        for (HomeGroupCategoryBean vo : groupCategories) {
            markNewCategories(vo.category);
        }
    }

    public void recordNewCategories(List<Integer> categories) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Integer category : categories) {
            String key = String.valueOf(category);
            // Existing keys are left alone, so a category already marked read (false) is not
            // flagged new again; the list itself must not be null.
            if (category != null && !prefs.contains(key)) {
                editor.putBoolean(key, true);
            }
        }
        editor.apply();
        editor.commit();
    }

    public void markCategoryRead(int category) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(String.valueOf(category), false);
        editor.apply();
        editor.commit();
    }
}
