/*
 * Serializable business area record, linked to a district through districtId.
 */
package com.oblabex.partner.base.dbs.entity;

import java.io.Serializable;

/**
 * 城市商圈数据
 */
public class CityBusinessArea implements Serializable {
    public int districtId;
    public int id;
    public String name;
}
