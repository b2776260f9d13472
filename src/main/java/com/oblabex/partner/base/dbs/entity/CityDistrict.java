/*
 * Serializable district record tied to a city by cityId, with a code and x/y coordinates.
 */
package com.oblabex.partner.base.dbs.entity;

import java.io.Serializable;

public class CityDistrict implements Serializable {
    public int cityId;
    public int id;
    public String code;
    public String name;
    public double xCoordinate;
    public double yCoordinate;
}
