/*
 * Serializable country record with Chinese and English names, an icon, a creator id and creation
 * time.
 */
package com.oblabex.partner.base.dbs.entity;

import java.io.Serializable;

public class CityCountry implements Serializable {
    public String chName;

    public String enName;

    public int createEmployeeId;

    public String createTime;

    public int id;

    public String icon;

}
