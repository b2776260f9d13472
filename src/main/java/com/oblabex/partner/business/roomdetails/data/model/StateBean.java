/*
 * Publish and rent state of a room. It holds two flags with numeric detail codes, a description,
 * an uncomplete flag, and two nested extras, rentOther and publishOther.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class StateBean implements Serializable {
    /**
     * publishDesc : 未达发布条件
     * publishFlag : false
     * publishDetail : 2
     * rentFlag : false
     * rentDetail : 1
     */

    public String publishDesc;
    public boolean publishFlag;
    public int publishDetail;
    public boolean rentFlag;
    public int rentDetail;
    public boolean uncompleteFlag;
    public RentOtherBean rentOther;
    public PublishOtherBean publishOther;

    /**
     * Holds only forcedHiddenRestDays as an int, 1 in the sample.
     */
    public static class PublishOtherBean implements Serializable {

        /**
         * forcedHiddenRestDays : 1
         */

        public int forcedHiddenRestDays;
    }

}
