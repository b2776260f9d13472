/*
 * Wraps City entities from the base database entity package as cityList.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.base.dbs.entity.City;

import java.io.Serializable;
import java.util.List;

public class RespFindCityList implements Serializable {
    public List<City> cityList;
}
