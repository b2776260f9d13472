/*
 * Opens the house status screen at the router path "/room/status" and fills it with a
 * HouseStatusFragment built from the launch extras. onCreate calls Router.inject, which fills the
 * filter fields, before attachFragment, because buildRequest reads those fields to build the
 * ReqGetHouseList. The fragment is created with pager index 2 and fromNew set, and is placed into
 * fragment_container.
 */
package com.oblabex.partner.house;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.house.data.model.req.ReqGetHouseList;

import java.util.ArrayList;

/**
 * 房源状态管理
 */
@Route("/room/status")
public class NewHouseStatusActivity extends BaseActivity {

    /**
     * Created once per activity instance; a later attachFragment call reuses it instead of
     * rebuilding the request.
     */
    private HouseStatusFragment statusFragment;

    Integer flatType;
    Integer businessStatus;
    Integer rentStatus;
    Integer pictureStatus;
    Integer displayStatus;
    Integer spreadChannel;
    ArrayList<String> filterDistrictIds;
    ArrayList<String> filterCommunityIds;
    ArrayList<String> roomIds;
    ArrayList<String> communityIds;
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_status);

        // Must precede attachFragment: fields whose extras are absent stay null and are then left
        // out of the request.
        Router.inject(this);

        attachFragment();
    }

    /**
     * Copies only non-null fields, so absent filters keep the request's defaults. businessStatus
     * and rentStatus are sent as strings (3 becomes "3"), and the id lists as JSON arrays, e.g.
     * ["12","34"]. keyword is copied even when null.
     */
    private ReqGetHouseList buildRequest() {
        ReqGetHouseList reqGetHouseList = new ReqGetHouseList();
        if (flatType != null) {
            reqGetHouseList.flatsTag = flatType;
        }
        if (businessStatus != null) {
            reqGetHouseList.businessStatus = businessStatus + "";
        }
        if (rentStatus != null) {
            reqGetHouseList.rentStatus = rentStatus + "";
        }
        if (pictureStatus != null) {
            reqGetHouseList.pictureStatus = pictureStatus;
        }
        if (displayStatus != null) {
            reqGetHouseList.displayStatus = displayStatus;
        }
        if (spreadChannel != null) {
            reqGetHouseList.spreadChannel = spreadChannel;
        }
        Gson gson = new Gson();
        if (filterCommunityIds != null) {
            reqGetHouseList.filterCommunityIds = gson.toJson(filterCommunityIds);
        }
        if (filterDistrictIds != null) {
            reqGetHouseList.filterDistrictIds = gson.toJson(filterDistrictIds);
        }
        if (roomIds != null) {
            reqGetHouseList.roomIds = gson.toJson(roomIds);
        }
        if (communityIds != null) {
            reqGetHouseList.communityIds = gson.toJson(communityIds);
        }
        reqGetHouseList.keyword = keyword;

        return reqGetHouseList;
    }

    private void attachFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null == statusFragment) {
            statusFragment = HouseStatusFragment_Router.builder()
                    .withPagerIndex(2)
                    .withFromNew(true)
                    .withReqParams(buildRequest())
                    .build();
        }
        // replace removes whatever fragment is currently in the container before adding this one.
        transaction.replace(R.id.fragment_container, statusFragment);
        transaction.commit();
    }

}
