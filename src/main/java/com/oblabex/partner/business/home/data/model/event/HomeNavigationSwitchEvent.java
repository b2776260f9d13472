/*
 * Event object carrying an index for switching home navigation.
 */
package com.oblabex.partner.business.home.data.model.event;

import java.io.Serializable;

public class HomeNavigationSwitchEvent implements Serializable {
    public int index;

    public HomeNavigationSwitchEvent(int index) {
        this.index = index;
    }
}
