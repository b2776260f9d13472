/*
 * Serializable holder for one startup ad: its id, image and redirect addresses, title and a
 * display time.
 */
package com.oblabex.partner.business.launch.data.model;

import java.io.Serializable;

public class StartupAdInfo implements Serializable {

    public String id;
    public String imageUrl;
    public String redirectUrl;

    public String title;
    public int showTime;
}
