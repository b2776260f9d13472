/*
 * Holds the rooms, filters and prices of a reading response, each exposed only through a getter;
 * with no setters or constructor here, each stays null unless filled reflectively.
 */
package com.oblabex.partner.sdm.model.resp;

import com.oblabex.partner.sdm.model.bean.FiltersBean;
import com.oblabex.partner.sdm.model.bean.PriceBean;
import com.oblabex.partner.sdm.model.bean.ReadingRoomBeanEx;

import java.io.Serializable;
import java.util.List;

public class RespGetReadingContent implements Serializable {

    private List<ReadingRoomBeanEx> rooms;
    private FiltersBean             filters;
    private List<PriceBean>         prices;

    public List<ReadingRoomBeanEx> getRooms() {
        return rooms;
    }

    public FiltersBean getFilters() {
        return filters;
    }

    /**
     * The getter name is singular, but it returns the whole prices list.
     */
    public List<PriceBean> getPrice() {
        return prices;
    }

}
