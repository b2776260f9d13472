/*
 * Confirm action for adding a record. In apartment mode it builds a CommunityInfo from the
 * activity's ids, elevator flag and coordinates plus the callback's name, address and floor text,
 * then opens CentralizedHouseInputActivity; in community mode it calls the activity's
 * addCommunity, which creates the record on the server first.
 */
package com.oblabex.partner.business.room.view;

import android.content.Intent;
import android.view.View;

import com.oblabex.partner.model.room.CommunityInfo;

class ConfirmAddListener implements View.OnClickListener {

    final CommunityCheckCallback callback;

    ConfirmAddListener(CommunityCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback.activity.isCentralized) {
            CommunityInfo newCommunity = new CommunityInfo();
            newCommunity.businessId = callback.activity.businessAreaId;
            newCommunity.cityId = callback.activity.cityId;
            newCommunity.districtId = callback.activity.districtId;
            newCommunity.name = callback.name.communityName;
            newCommunity.street = callback.address;
            newCommunity.elevatorCount = callback.activity.hasElevator;
            // floors holds the picker text and is parsed here as an integer.
            newCommunity.floorCount = Integer.parseInt(callback.floors);
            newCommunity.lat = "" + callback.activity.location.latitude;
            newCommunity.lng = "" + callback.activity.location.longitude;

            Intent intent = new Intent(callback.activity, CentralizedHouseInputActivity.class);
            intent.putExtra("CommunityInfo", newCommunity);
            callback.activity.startActivity(intent);
        } else {
            callback.activity.addCommunity(callback.name.communityName, callback.address, callback.activity.businessAreaId, callback.activity.cityId, callback.activity.districtId);
        }
    }
}
