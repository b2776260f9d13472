/*
 * Starts the two screens of the house-recording flow, a residential search and the record form.
 * Both put the caller's record type under the same "record_house_type" extra.
 */
package com.oblabex.partner.utils;

import android.content.Context;
import android.content.Intent;

import com.oblabex.partner.business.room.view.DecentralizedSearchSystemResidentialActivity;
import com.oblabex.partner.business.room.view.RecordHouseActivity;
import com.oblabex.partner.model.room.CommunityInfo;

public class HouseRecordNavigator {

    public static void openResidentialSearch(Context context, int recordType) {
        Intent intent = new Intent(context, DecentralizedSearchSystemResidentialActivity.class);
        intent.putExtra("record_house_type", recordType);
        context.startActivity(intent);
    }

    public static void openRecordHouse(Context context, CommunityInfo communityInfo, int recordType) {
        Intent intent = new Intent(context, RecordHouseActivity.class);
        intent.putExtra("record_house_type", recordType);
        // putExtra only accepts a Parcelable or Serializable object, so CommunityInfo must be one
        // of these; it travels under the "residential_info" key.
        intent.putExtra("residential_info", communityInfo);
        context.startActivity(intent);
    }
}
