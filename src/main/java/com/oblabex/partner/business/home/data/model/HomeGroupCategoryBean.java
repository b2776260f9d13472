/*
 * Serializable named list of CategoryBean entries.
 */
package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;
import java.util.List;

public class HomeGroupCategoryBean implements Serializable {

    public List<CategoryBean> category;
    public String name;
}
