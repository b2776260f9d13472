/*
 * Holds a score as a string, such as 97 in the sample.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class RespRoomScore implements Serializable {


    /**
     * score : 97
     */

    public String score;
}
