/*
 * A serializable city record whose fields are all public and directly assigned, with equality and
 * hashing based only on name, id and fid.
 */
package com.oblabex.partner.base.dbs.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class City implements Serializable {

    public Integer id;
    public String code;
    public String name;
    public String areaCode;
    public Double lng;
    public Double lat;
    public String fid;
    public Boolean isApp;
    public Boolean isSupport;
    public Integer valid;
    public String domain;
    public Integer hasDistrict;
    public Integer hasBizArea;
    public Integer hasSubway;
    public Integer createBy;
    public Integer createByType;
    public Integer updateBy;
    public Integer updateByType;
    public String cityName;
    public String createTime;
    public String updateTime;
    public String bgMapUrl;
    public String logoUrl;
    public List<String> districtList;

    /**
     * Two cities are equal when name, id and fid all match under null-aware comparison; all other
     * fields, including districtList, are ignored.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof City)) {
            return false;
        }
        City city = (City) object;
        return Objects.equals(this.name, city.name) && Objects.equals(this.id, city.id) && Objects.equals(this.fid, city.fid);
    }

    /**
     * Mixes the same three fields as equals, so equal cities hash alike; String.valueOf turns a
     * null id or fid into the text "null" rather than failing.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + Objects.hashCode(name);
        hash = 31 * hash + String.valueOf(id).hashCode();
        hash = 31 * hash + String.valueOf(fid).hashCode();
        return hash;
    }
}
