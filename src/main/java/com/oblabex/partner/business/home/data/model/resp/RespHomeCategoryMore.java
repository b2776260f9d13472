/*
 * Serializable response whose HomeGroupCategoryBean groups CategoryMoreActivity hands to its
 * adapter, plus two Integer lists, hots and news.
 */
package com.oblabex.partner.business.home.data.model.resp;

import com.oblabex.partner.business.home.data.model.HomeGroupCategoryBean;

import java.io.Serializable;
import java.util.List;

public class RespHomeCategoryMore implements Serializable {

    public List<Integer> hots;
    public List<Integer> news;
    public List<HomeGroupCategoryBean> groups;


}
