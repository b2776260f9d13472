/*
 * Holds the list of dictionary entries that MetadataCache filters by group name.
 */
package com.oblabex.partner.base.metadata.model;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;

import java.io.Serializable;
import java.util.List;

public class CommonDictionaryData extends BaseMetaData implements Serializable {
    public List<CommonDictionary> dataList;
}
