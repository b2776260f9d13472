/*
 * Wraps a serializable list of SelectEntity items in one field.
 */
package com.oblabex.partner.base.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * @Describe 选择列表实体列表集合
 */
public class SelectEntityList implements Serializable {

    public List<SelectEntity> dataList;
}
