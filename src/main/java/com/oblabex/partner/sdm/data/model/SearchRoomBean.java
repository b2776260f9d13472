/*
 * Serializable search result pairing a room id with its title.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class SearchRoomBean implements Serializable {
    public int roomId;
    public String title;
}
