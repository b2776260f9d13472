/*
 * Serializable ad entry with an id, type, title, URL and label URL.
 */
package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;

public class AdEntity implements Serializable {
    public String id;
    public String type;
    public String title;
    public String url;
    public String labelUrl;
}
