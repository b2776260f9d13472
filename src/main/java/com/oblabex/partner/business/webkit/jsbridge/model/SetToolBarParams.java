/*
 * Serializable holder of toolbar settings: title and menu texts plus Integer flags. The flags stay
 * null when unset, rather than defaulting to 0 as int fields would.
 */
package com.oblabex.partner.business.webkit.jsbridge.model;

import java.io.Serializable;

public class SetToolBarParams implements Serializable {
    public String title;
    public String menuIcon;
    public String menuTitle;
    public String menuUrl;
    public Integer hidden;
    public Integer share;
    public Integer help;
    public Integer landscape;
    public Integer isRefresh;
}
