/*
 * Static accessors that fetch named metadata entries through MetadataManager, using the app
 * context from AppAuthHelper, and map each entry onto a model class. Five entries are kept in
 * static fields. Each getter passes the field's current value as the last argument and stores
 * whatever comes back, so every call asks the manager again rather than returning the field
 * directly.
 */
package com.oblabex.partner.base.config2;

import android.text.TextUtils;

import com.garmetor.partner.AppAuthHelper;
import com.garmetor.sdk.mgmetadata.MetadataManager;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.metadata.model.CommonDictionaryData;
import com.oblabex.partner.base.metadata.model.MGImage;
import com.oblabex.partner.base.metadata.model.MGLanguage;
import com.oblabex.partner.base.metadata.model.RedirectData;
import com.oblabex.partner.base.metadata.model.SettingData;
import com.oblabex.partner.base.metadata.model.UserOptionsData;
import com.oblabex.partner.base.model.base.SelectEntity;
import com.oblabex.partner.base.model.base.SelectEntityList;

import java.util.ArrayList;
import java.util.List;

public class MetadataCache {
    /**
     * Last value read for each key. Each field is overwritten on every call to its getter and is
     * never cleared in this class.
     */
    private static SettingData setting;

    private static UserOptionsData userOptions;

    private static RedirectData redirect;

    private static MGLanguage language;

    private static MGImage image;

    private static CommonDictionaryData commonDictionary;

    public static SettingData getSetting() {
        setting = MetadataManager.getInstance().getMetaData(AppAuthHelper.getContext(), "setting", SettingData.class, setting);
        // A null result is replaced with an empty instance, so getSetting never returns null; the
        // user options, redirect, language and image getters follow the same rule.
        if (setting == null) {
            setting = new SettingData();
        }
        return setting;
    }

    public static List<SelectEntity> getCountries() {
        // The country list is not kept in a field, and null is passed as the last argument; unlike
        // the other getters, this one returns null when nothing comes back.
        SelectEntityList dataList = MetadataManager.getInstance().getMetaData(AppAuthHelper.getContext(), "country", SelectEntityList.class, null);
        if (dataList != null) {
            return dataList.dataList;
        }
        return null;
    }

    public static UserOptionsData getUserOptions() {
        userOptions = MetadataManager.getInstance().getMetaData(AppAuthHelper.getContext(), "user_options", UserOptionsData.class, userOptions);
        if (userOptions == null) {
            userOptions = new UserOptionsData();
        }
        return userOptions;
    }

    public static RedirectData getRedirect() {
        redirect = MetadataManager.getInstance().getMetaData(AppAuthHelper.getContext(), "redirect_setting", RedirectData.class, redirect);
        if (redirect == null) {
            redirect = new RedirectData();
        }
        return redirect;
    }

    public static MGLanguage getLanguage() {
        language = MetadataManager.getInstance().getMetaData(AppAuthHelper.getContext(), "language", MGLanguage.class, language);
        if (language == null) {
            language = new MGLanguage();
        }
        return language;
    }


    public static MGImage getImage() {
        image = MetadataManager.getInstance().getMetaData(AppAuthHelper.getContext(), "image", MGImage.class, image);
        if (image == null) {
            image = new MGImage();
        }
        return image;
    }

    public static List<CommonDictionary> getCommonDictionaries(String groupName) {
        // Returns a new list, never null, holding the entries whose groupName equals the argument.
        // The list is empty when the data or its list is missing or nothing matches.
        commonDictionary = MetadataManager.getInstance().getMetaData(AppAuthHelper.getContext(), "common_dictionary",
                CommonDictionaryData.class, commonDictionary);
        List<CommonDictionary> result = new ArrayList<>();
        if (commonDictionary != null && commonDictionary.dataList != null && commonDictionary.dataList.size() > 0) {
            for (CommonDictionary dataList : commonDictionary.dataList) {
                // TextUtils.equals counts two nulls as equal, so a null argument selects entries
                // whose group name is null. Example: entries in groups A, B, A with argument A
                // give the first and third entries, in list order.
                if (TextUtils.equals(groupName, dataList.groupName)) {
                    result.add(dataList);
                }
            }
        }
        return result;
    }
}
