/*
 * Copies five routing extras by key into the matching SDMReadingFragment fields. Following Bundle
 * defaults, an absent int key reads as 0 and an absent string key reads as null.
 */
package com.oblabex.partner.sdm.reading;

import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;

public class SDMReadingFragment$$RouteBinder implements RouteBinder {
  @Override
  public void bind(Object target, Bundle extras) {
    SDMReadingFragment realT = (SDMReadingFragment) target;
    realT.communityId = extras.getInt("community_id");
    realT.type = extras.getInt("type");
    realT.status = extras.getInt("status");
    realT.buildingOrFloor = extras.getString("building_or_floor");
    realT.keywords = extras.getString("keywords");
  }
}
