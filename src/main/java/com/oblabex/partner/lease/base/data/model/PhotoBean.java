/*
 * Serializable photo entry; the upload presenters treat url as a local file path and fill id, url
 * and picGroupId after upload.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

public class PhotoBean implements Serializable {

    public String url;

    public String id;

    public Integer picGroupId;

    public Integer position;

    public PhotoBean(String url) {
        this.url = url;
    }

    public PhotoBean() {
    }
}
