/*
 * Shows a room's management summary. The presenter is started in onCreate and asked for details
 * again on every onResume. Each result arrives in onImperfectRoomLoaded, which caches it and
 * recolors the photo, subtitle and description status rows. Clicks on those rows open the matching
 * editing screens, built from the cached detail and roomId, so clicks do nothing until the first
 * load has finished. The presenter is destroyed in onDestroy.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.business.room.contract.ImperfectRoomPresenter;
import com.oblabex.partner.business.room.contract.ImperfectRoomView;
import com.oblabex.partner.business.roomdetails.view.EditRoomDetailsActivity_Router;
import com.oblabex.partner.business.roomdetails.view.RoomAdvertisementActivity_Router;
import com.oblabex.partner.business.roomdetails.view.RoomDescriptionActivity_Router;
import com.oblabex.partner.enums.DescripeEditType;
import com.oblabex.partner.model.room.resp.ResImperfectRoomDetail;

/**
 * Description：房源管理页面 <br>
 */
@Route("/room/manager")
public class RoomManagerActivity extends BaseActivity implements View.OnClickListener, ImperfectRoomView {

    private Toolbar toolbar;

    ImperfectRoomPresenter presenter;

    /**
     * Room being managed. The presenter reads it through getRoomId, and it is passed to every
     * screen opened from onClick. It stays 0 unless injection sets it.
     */
    int roomId;

    /**
     * Last detail delivered by the presenter. It is null until the first load, and onClick uses
     * that as its guard.
     */
    private ResImperfectRoomDetail roomDetail;
    private TextView picNumText;
    private TextView photoTip;
    private TextView photoNumTip;
    private TextView bestStateText;
    private TextView describeStateText;
    private TextView describeText;
    private ConstraintLayout photoLayout;
    private ConstraintLayout describeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_manager);
        // Injection runs before the presenter is built and started, so any fields it fills are set
        // before the presenter can call getRoomId.
        Router.inject(this);
        presenter = new com.oblabex.partner.business.room.presenter.ImperfectRoomPresenter(this);
        presenter.start();
    }

    @Override
    public void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        picNumText = (TextView) findViewById(R.id.roomPicNum);
        photoNumTip = (TextView) findViewById(R.id.photoNumTip);
        photoTip = (TextView) findViewById(R.id.photoTip);
        photoLayout = (ConstraintLayout) findViewById(R.id.v_photo);
        // These four views (photo row, description row and the two status labels) are the only
        // click targets, and each maps to a case in onClick.
        photoLayout.setOnClickListener(this);
        describeStateText = (TextView) findViewById(R.id.describeState);
        TextView describeTip = (TextView) findViewById(R.id.describeTip);
        describeLayout = (ConstraintLayout) findViewById(R.id.v_describe);
        describeLayout.setOnClickListener(this);
        bestStateText = (TextView) findViewById(R.id.bestState);
        bestStateText.setOnClickListener(this);
        describeText = (TextView) findViewById(R.id.describe);
        describeText.setOnClickListener(this);
        TextView resultText = (TextView) findViewById(R.id.result);

        // Starts with an empty title; onImperfectRoomLoaded replaces it with the room address.
        setupToolbar("", toolbar);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(ImperfectRoomPresenter presenter) {

    }

    @Override
    public void onImperfectRoomLoaded(ResImperfectRoomDetail room) {
        this.roomDetail = room;
        setupToolbar(room.roomAddress, toolbar);
        picNumText.setText(room.pictureNum + "张");
        // The picture count uses the light grey 0xffbfbfbf when it is zero and the dark 0xff222222
        // otherwise, so a pictureNum of 5 shows "5张" in dark text. The rows below use the same
        // grey/dark pair for incomplete/complete.
        picNumText.setTextColor(room.pictureNum == 0 ? 0xffbfbfbf : 0xff222222);

        photoNumTip.setSelected(room.hasShow);
        photoTip.setSelected(room.hasHighQuality);
        // The description row reads 已完善 (complete) or 未完善 (incomplete) straight from
        // hasFinishInfo.
        describeStateText.setText(room.hasFinishInfo ? "已完善" : "未完善");
        describeStateText.setTextColor(room.hasFinishInfo ? 0xff222222 : 0xffbfbfbf);

        // The subtitle row counts as complete as soon as subTitle is non-empty; null and "" both
        // give 未完善.
        bestStateText.setText(TextUtils.isEmpty(room.subTitle) ? "未完善" : "已完善");
        bestStateText.setTextColor(TextUtils.isEmpty(room.subTitle) ? 0xffbfbfbf : 0xff222222);

        // the introduction counts as complete from 150 characters on
        describeText.setText(!TextUtils.isEmpty(room.intro) && room.intro.length() >= 150 ? "已完善" : "未完善");
        // An intro of 149 characters stays grey and one of 150 turns dark. A null intro takes the
        // grey branch without calling length().
        describeText.setTextColor(!TextUtils.isEmpty(room.intro) && room.intro.length() >= 150 ? 0xff222222 : 0xffbfbfbf);
    }

    @Override
    public int getRoomId() {
        return roomId;
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks until a detail has arrived, because every branch below reads fields of
        // roomDetail.
        if (roomDetail == null) return;

        switch (v.getId()) {
            case R.id.v_photo:
                HouseImagesV2Activity_Router.IntentBuilder builder = HouseImagesV2Activity_Router.intent(this);
                // When flatsTag is 2, the photo screen is opened by prototype id only. Otherwise
                // it is opened by roomId, with the real flatsId only when rentType is 2 and 0 for
                // any other rent type.
                if (roomDetail.flatsTag == 2) {
                    builder.setPrototypeId(roomDetail.protoType);
                } else {
                    builder.setRoomId(roomId).setFlatsId(roomDetail.rentType == 2 ? roomDetail.flatsId : 0);
                }
                builder.navigate();
                break;

            case R.id.v_describe:
                // The room-details editor gets flat and rented flags derived from flatsTag == 2
                // and rentStatus == 2, plus the raw rent type and flats id.
                EditRoomDetailsActivity_Router.intent(this)
                        .setFlat(roomDetail.flatsTag == 2)
                        .setRoomId(roomId)
                        .setRentType(roomDetail.rentType)
                        .setFlatsId(roomDetail.flatsId)
                        .setUncomplete(roomDetail.hasFinishInfo)
                        .setRented(roomDetail.rentStatus == 2)
                        .navigate();
                break;
            case R.id.bestState:
                // Passes the current subtitle so the advertisement editor starts from the existing
                // text.
                RoomAdvertisementActivity_Router.intent(this)
                        .withContent(roomDetail.subTitle)
                        .withRoomId(roomId)
                        .navigate();
                break;
            case R.id.describe:
                RoomDescriptionActivity_Router.intent(this)
                        .withRoomId(roomId)
                        .withFlatsType(roomDetail.flatsTag)
                        .withType(DescripeEditType.forHouse.name())
                        .navigate();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the status rows after returning from any editor
        // opened in onClick.
        presenter.loadDetail();
    }
}
