/*
 * Serializable category entry with id, icon, name and redirect, new and hot flags, and a flag type
 * with its URL.
 */
package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;

public class CategoryBean implements Serializable {

    public int id;

    public String icon;

    public String name;

    public String redirect;

    public boolean isNew;

    public boolean isHot;

    public int flagType;

    public String flagUrl;
}
