/*
 * Room search filters, all sent as strings: community, tag, door number, rent type, price range
 * and activity.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

public class ReqFindAllRooms implements Serializable {

    /**
     * communityId : 100031
     * flatsTag :
     * doorplateNum :
     * rentType : 2
     * roomMaxSalePrice : 2200
     * roomMinSalePrice : 1200
     */
    public String communityId;
    public String flatsTag;
    public String doorplateNum;
    public String rentType;
    /**
     * The price bounds stay text, for example 1200 to 2200 in the sample.
     */
    public String roomMaxSalePrice;
    public String roomMinSalePrice;
    public String activityId; /**活动id **/
}
