/*
 * Serializable home response with banner and category lists, two Integer lists named hots and
 * news, and a score string with its URL.
 */
package com.oblabex.partner.business.home.data.model.resp;

import com.oblabex.partner.business.home.data.model.BannerBean;
import com.oblabex.partner.business.home.data.model.CategoryBean;

import java.io.Serializable;
import java.util.List;

public class RespCategory implements Serializable {

    public List<BannerBean> banner;
    public List<CategoryBean> category;
    public List<Integer> hots;
    public List<Integer> news;
    public String mogoScore;
    public String mogoScoreUrl;

}
