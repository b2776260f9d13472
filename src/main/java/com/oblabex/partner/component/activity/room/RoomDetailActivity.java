/*
 * Shows one room's details in a bridged web view and answers the page's requests with native
 * pickers, dialogs and screens. onCreate reads the room id from the launching intent, loads a
 * bundled HTML page, pushes the id to the page after a short delay, registers the named bridge
 * handlers and creates a RoomDetailPresenter for this view. Most handlers either open a native
 * dialog and send the pick back to the page through callHandler under a result name, or ask the
 * presenter for data, which comes back through one of the show...Picker/Templates methods.
 * roomInfo, roomStatus and editRoomInfo are shared by the handlers, and whatever edits were
 * gathered in editRoomInfo are returned as JSON to the caller in finish. RefreshEvent posts on
 * EventBus reload the page.
 */
package com.oblabex.partner.component.activity.room;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.alipay.moments.AlipayMoments;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.adapter.StringListAdapter;
import com.oblabex.partner.contract.room.RoomDetailContract;
import com.oblabex.partner.contract.room.RoomDetailContract.Presenter;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.dbs.entity.CommDictionary;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.permission.PermissionUtils;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.WheelMinorDataItem;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.base.util.JsonUtils;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.component.dialog.FloorWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.component.dialog.RoomTypeDialog;
import com.oblabex.partner.business.room.view.fragment.DisperseFlatRoomNumDialogFragment;
import com.oblabex.partner.business.room.view.fragment.RoomCancelFixDialogFragment;
import com.oblabex.partner.business.room.view.fragment.RoomRentStateDialogFragment;
import com.oblabex.partner.business.sale.view.fragment.AddRoomDialogFragment;
import com.oblabex.partner.business.sale.view.fragment.SelectSignChannelDialogFragment;
import com.oblabex.partner.roomdetails.contract.RoomDetailPresenter;
import com.oblabex.partner.helper.DialogUtils;
import com.oblabex.partner.libs.lib_share.ShareCallback;
import com.oblabex.partner.libs.lib_share.ShareHelper;
import com.oblabex.partner.model.common.ActionModelVo;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.EditRoomInfoVo;
import com.oblabex.partner.model.room.HouseImageTypeVo;
import com.oblabex.partner.model.room.RoomConfig;
import com.oblabex.partner.model.room.RoomConfigTemplateVo;
import com.oblabex.partner.model.room.RoomDescTemplateVo;
import com.oblabex.partner.model.room.RoomDetailEditLocationVo;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.room.ShareModel;
import com.oblabex.partner.model.room.ShareRoomUnitVo;
import com.oblabex.partner.model.room.req.ReqEditCommunity;
import com.oblabex.partner.model.room.req.ReqEditDisperseFlatRoomNum;
import com.oblabex.partner.model.room.req.ReqEditRoomRentStatus;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 房源详情页面
 */
public class RoomDetailActivity extends BaseWebActivity implements View.OnClickListener, RoomDetailContract.View2 {

    /**
     * 房源id
     */
    private int roomId;
    /**
     * 公寓标记
     */
    private int flatsTag;
    /**
     * 房源详情数据bean
     */
    private RoomInfoVo roomInfo;
    /**
     * 小区基本信息
     */
    private CommunityInfo communityInfo;
    /**
     * 选择付款方式position
     */
    private int payIndex;
    /**
     * 房间类型公寓类型选择dialog
     */
    RoomTypeDialog roomTypeDialog;
    /**
     * 楼层设置对话框
     */
    FloorWheelPickerDialog floorDialog;
    /**
     * 图片类型-编辑图片
     */
    ArrayList<HouseImageTypeVo> houseImages;

    /**
     * Both dialogs are built on first use and kept, so later opens reuse the wheel items from that
     * first build.
     */
    private DoubleWheelPickerDialog otherFeesDialog, payDateDialog;
    /**
     * 选择的其余费用
     */
    private List<LandlordFeeVo> landlordFees;

    /**
     * Bound by ButterKnife in onCreate and handed to setupToolbar in initData, so binding must
     * come first.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Made visible by the roomDetail handler only when moreActions is non-empty and the screen was
     * not opened from the house-management page.
     */
    @BindView(R.id.btn_action)
    Button btnAction;

    /**
     * Rebuilt on every tap of btnAction; the item listener dismisses it after a pick.
     */
    private PopupWindow moreActionsPopup;
    /**
     * Read from a dimension resource and used both for the popup width and for the horizontal
     * offset that right-aligns it under the button.
     */
    private int popupWidth;
    /**
     * -1 until the page sends roomDetail; then 1 when roomUnrentFlag is true (unrented) and 0
     * otherwise (rented). Delete proceeds only at 1, editing the room number is refused at 0, and
     * at -1 delete shows nothing.
     */
    private int roomStatus = -1;

    /**
     * Set only through setPresenter; every presenter call from a handler needs it to be set first.
     */
    Presenter presenter;
    /**
     * Container view; getObservableWebView asks it for its current web view, so it must be found
     * before any bridge call.
     */
    private BridgeManagerView webView;
    /**
     * Stays null until something edits the room; finish returns a result only when it is non-null.
     */
    private EditRoomInfoVo editRoomInfo;

    /**
     * Read from the intent extra of the same name; when true the more-actions button is never
     * shown and publishSuccess opens the publish-success screen.
     */
    private boolean houseManageInfoFlag;

    /**
     * Answers the base class's request for the bridge with the container's current web view.
     */
    @Override
    public BridgeWebView getBridgeWebView() {
        return getObservableWebView();
    }

    /**
     * Creates the edit record lazily, so any write through this method also marks the screen as
     * edited for finish.
     */
    private EditRoomInfoVo getEditRoomInfo() {
        if (editRoomInfo == null) {
            editRoomInfo = new EditRoomInfoVo();
        }
        return editRoomInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding, EventBus registration, intent parsing and web setup run in this order;
        // registration here is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initWebView();
    }

    /**
     * Takes the room id from the roomId key of the JSON roomInfo extra when that extra is present,
     * otherwise from a plain roomId string extra.
     */
    private void initData() {
        String roomInfoStr = getIntent().getStringExtra("roomInfo");
        Map<String, String> roomInfoMap = null;
        if (!TextUtils.isEmpty(roomInfoStr)) {
            // For example, an extra of {"roomId":"42"} gives roomId 42.
            roomInfoMap = JsonUtils.toMap(roomInfoStr);
            roomId = DateUtils.toInteger(roomInfoMap.get("roomId"));
        } else {
            roomId = DateUtils.toInteger(getIntent().getStringExtra("roomId"));
        }
        setupToolbar("房源详情", toolbar);
    }

    /**
     * Loads the bundled detail page into the container and sets a default handler for page calls
     * with no registered handler.
     */
    public void initWebView() {
        webView = (BridgeManagerView) findViewById(R.id.webView);
        initBridgeManagerView(webView, "file:///android_asset/build/roomview/detail.html");
        getObservableWebView().setDefaultHandler(new DefaultBridgeHandler());
        // The id is sent to the page's roomId handler 100 ms after setup through postDelayed
        // instead of right away; the infoType call below is sent at once.
        getObservableWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                getObservableWebView().callHandler("roomId", String.valueOf(roomId), null);
            }
        }, 100);
        //注册方法
        registerHandlers();
        // Read after the handlers are registered, but those handlers only run later when the page
        // calls them, so they see the final value.
        houseManageInfoFlag = getIntent().getBooleanExtra("houseManageInfoFlag", false);
        if (houseManageInfoFlag) {//从房源信息管理页面跳转来
            getObservableWebView().callHandler("infoType", "houseManageInfo", null);
        }
        // The new presenter is not stored here; the presenter field arrives through setPresenter.
        new RoomDetailPresenter(this);
    }

    /**
     * Registers every handler name the page may call; each handler receives the page's payload as
     * a string in data, and results go back as separate callHandler calls under result names.
     */
    private void registerHandlers() {
        getObservableWebView().registerHandler("roomDetail", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // Logged before parsing so the raw payload can be seen even when Gson yields null.
                Logger.logDebug("e", "data:" + data);
                // Parses the page's full room record and derives communityInfo, flatsTag and
                // roomStatus from it for later dialogs and menu checks.
                roomInfo = getGson().fromJson(data, RoomInfoVo.class);
                if (roomInfo != null) {
                    communityInfo = new CommunityInfo(String.valueOf(roomInfo.communityId), roomInfo.communityName);
                    flatsTag = roomInfo.flatsTag;
                    // roomUnrentFlag true maps to roomStatus 1 and false to 0.
                    roomStatus = roomInfo.roomUnrentFlag ? 1 : 0;
                    if (!houseManageInfoFlag && (roomInfo.moreActions != null && roomInfo.moreActions.size() > 0)) {
                        btnAction.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only the null-parse case hides the button again; a later non-null record
                    // with no actions leaves its current visibility.
                    btnAction.setVisibility(View.GONE);
                }
            }
        }).registerHandler("editFace", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                presenter.getFaceData();
            }
        }).registerHandler("editHouseType", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                presenter.getHouseTypes();
            }
        }).registerHandler("editType", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                showRoomTypeDialog();
            }
        }).registerHandler("editPayWay", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                Map<String, String> map = JsonUtils.toMap(data);
                // The payload must carry a numeric payIndex; it is kept in the field and echoed
                // back in payWayResult so the page knows which row the pick belongs to.
                payIndex = Integer.parseInt(map.get("payIndex"));
                presenter.getPayTypes(payIndex);
            }
        }).registerHandler("editLift", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                presenter.getLiftData();
            }
        }).registerHandler("editFloor", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                Map<String, String> map = JsonUtils.toMap(data);
                // Passed as canEdit; true only when a room record has arrived and its flatsTag is
                // 1.
                boolean isCentralized = roomInfo != null && roomInfo.flatsTag == 1;
                showFloorPicker(DateUtils.toInteger(map.get("floorNum")),
                        DateUtils.toInteger(map.get("floorCountNum")), isCentralized);
            }
        }).registerHandler("editRoomNum", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // The payload is parsed into building, unit, room number and alias fields for the
                // edit dialog.
                ReqEditDisperseFlatRoomNum reqEditDisperseFlatRoomNum = getGson().fromJson(data, ReqEditDisperseFlatRoomNum.class);
                showDisperseRoomNumDialog(reqEditDisperseFlatRoomNum);
            }
        }).registerHandler("popUpModifyRent", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // The payload is parsed as an int and passed with roomId to the rent-state dialog.
                RoomRentStateDialogFragment fragment = RoomRentStateDialogFragment.newInstance(roomId, Integer.parseInt(data));
                fragment.setListener(new RoomRentStateDialogFragment.RentStatusListener() {
                    @Override
                    public void onRentStatusSaved(ReqEditRoomRentStatus reqEditRoomRentStatus) {
                        // Saved state 1 sets roomStatus to 1 and 2 sets it to 0, both recorded in
                        // editRoomInfo; 3 marks the room as under renovation and posts a refresh.
                        // The saved request is echoed to the page in every case.
                        if (reqEditRoomRentStatus.rentStatus == 1) {
                            roomStatus = 1;
                            getEditRoomInfo().roomStatus = String.valueOf(roomStatus);
                        } else if (reqEditRoomRentStatus.rentStatus == 2) {
                            roomStatus = 0;
                            getEditRoomInfo().roomStatus = String.valueOf(roomStatus);
                        } else if (reqEditRoomRentStatus.rentStatus == 3) {
                            roomInfo.decoFlag = true;
                            getEditRoomInfo().roomDecoFlag = String.valueOf(1);
                            EventBus.getDefault().post(new RefreshEvent());
                        }
                        getObservableWebView().callHandler("popUpModifyRentResult", getGson().toJson(reqEditRoomRentStatus), null);
                    }
                });
                fragment.show(RoomDetailActivity.this);
            }
        }).registerHandler("cancelRepairs", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // The payload string goes to the dialog unchanged; saving an end time clears the
                // renovation flag in both roomInfo and editRoomInfo, then tells the page and posts
                // a refresh.
                RoomCancelFixDialogFragment fragment = RoomCancelFixDialogFragment.newInstance(roomId, data);
                fragment.setListener(new RoomCancelFixDialogFragment.FixEndTimeListener() {
                    @Override
                    public void onFixEndTimeSaved(String fixEndTime) {
                        roomInfo.decoFlag = false;
                        getEditRoomInfo().roomDecoFlag = String.valueOf(0);
                        getObservableWebView().callHandler("cancelRepairsResult", fixEndTime, null);
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                });
                fragment.show(RoomDetailActivity.this);
            }
        }).registerHandler("setUnrent", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // After confirmation the presenter is asked to set rent status 1; success comes
                // back through onSetUnrentSuccess.
                showConfirmDialog("确定将房源状态改为未出租", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReqEditRoomRentStatus reqEditRoomRentStatus = new ReqEditRoomRentStatus();
                        reqEditRoomRentStatus.roomId = roomId;
                        reqEditRoomRentStatus.rentStatus = 1;
                        presenter.setUnrent(reqEditRoomRentStatus);
                    }
                });
            }
        }).registerHandler("uploadImg", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // Does nothing until roomDetail has supplied roomInfo.
                openImagePicker();
            }
        }).registerHandler("saveConfirmDialog", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // The native confirm only gates the call; the save itself is done by the page's
                // save handler.
                showConfirmDialog("房型信息将会同步至所有房型下的房间，确认是否保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getObservableWebView().callHandler("save", null, null);
                    }
                });
            }
        }).registerHandler("offlineConfirmDialog", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // Same pattern as save: confirmation here, the page's offline handler does the
                // work.
                showConfirmDialog("确定将房源下架？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getObservableWebView().callHandler("offline", null, null);
                    }
                });
            }
        }).registerHandler("offlineSuccess", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // This activity also receives the posted event in refresh, so the page reloads
                // along with any other subscriber.
                EventBus.getDefault().post(new RefreshEvent());
            }
        }).registerHandler("publishConfirm", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // Two choices: adding photos opens the image picker, publishing calls the page's
                // publish handler.
                DialogUtils.showDoubleButtonDialog(RoomDetailActivity.this, null, "检测到房源尚未上传照片，会导致在网站的展示排序靠后",
                        false, "添加照片", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openImagePicker();
                            }
                        }, "发布", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getObservableWebView().callHandler("publish", null, null);
                            }
                        });
            }
        }).registerHandler("publishSuccess", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // Only for the house-management flow: the payload replaces roomInfo and the
                // success screen opens with request code 0; a RESULT_OK from it hits the default
                // branch of onActivityResult and finishes this screen.
                if (houseManageInfoFlag) {
                    roomInfo = getGson().fromJson(data, RoomInfoVo.class);
                    Intent manageIntent = new Intent(RoomDetailActivity.this, PublishManageSuccessActivity.class);
                    manageIntent.putExtra("roomInfo", roomInfo);
                    RoomDetailActivity.this.startActivityForResult(manageIntent, 0);
                }
                EventBus.getDefault().post(new RefreshEvent());
            }
        }).registerHandler("editLocation", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // The prompt appears only when the payload parses and carries a flatsTag; flatsTag
                // 1 sends is_centralized false, 2 sends true, and any other value sends no such
                // extra.
                final RoomDetailEditLocationVo location = getGson().fromJson(data, RoomDetailEditLocationVo.class);
                if (location != null && location.flatsTag != null) {
                    AlertDialogs.showConfirmOrCancelDialog(RoomDetailActivity.this, "注意", location.name + "还未完善小区地址，请先完善小区地址", false, "去完善", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RoomDetailActivity.this, AddNewHouseActivty.class);
                            intent.putExtra("edit_location_bean", location);
                            intent.putExtra("is_edit_location", true);
                            if (location.flatsTag == 1) {
                                intent.putExtra("is_centralized", false);
                            } else if (location.flatsTag == 2) {
                                intent.putExtra("is_centralized", true);
                            }
                            startActivity(intent);
                        }
                    }, "取消", null);
                }
            }
        }).registerHandler("roomConfig", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // JsonUtils.toMap yields string values, so the list entry is itself a JSON array
                // string that Gson parses into RoomConfig items.
                Map<String, String> map = JsonUtils.toMap(data);
                if (map != null) {
                    Type listType = new TypeToken<ArrayList<RoomConfig>>() {
                    }.getType();
                    ArrayList<RoomConfig> roomConfigs = getGson().fromJson(map.get("list"), listType);
                    // The config screen opens only for a non-empty list, with request code 20; its
                    // result is sent back as JSON in onActivityResult.
                    if (roomConfigs != null && roomConfigs.size() > 0) {
                        Intent roomConfig = new Intent(RouteConstants.ROOM_CONFIG);
                        roomConfig.putExtra("room_config", roomConfigs);
                        RoomDetailActivity.this.startActivityForResult(roomConfig, 20);
                    }
                }
            }
        }).registerHandler("otherFees", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                Type listType = new TypeToken<ArrayList<LandlordFeeVo>>() {
                }.getType();
                // The page sends the fees it already holds; they are kept for the duplicate check
                // in the fee picker before the presenter fetches the full fee list.
                landlordFees = getGson().fromJson(data, listType);
                presenter.getOtherFees();
            }
        }).registerHandler("roomConfigTemplate", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // An id of 0 sends no request.
                int id = DateUtils.toInteger(data);
                if (id != 0) {
                    presenter.getRoomConfigTemplates(id);
                }
            }
        }).registerHandler("roomDescTemplate", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // Template type 1 is used when flatsTag is 1 and type 2 otherwise; nothing happens
                // before roomInfo arrives.
                if (roomInfo != null) {
                    if (roomInfo.flatsTag == 1) {
                        presenter.getRoomDescTemplates(1);
                    } else {
                        presenter.getRoomDescTemplates(2);
                    }
                }
            }
        }).registerHandler("payDate", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callBackFunction) {
                // getPayDates returns its list directly, so the picker opens without a callback
                // round trip.
                showPayDatePicker(presenter.getPayDates());
            }
        });
    }

    /**
     * Picks the extras by room kind: flatsTag 1 with flatsRentType 2 sends roomId and flats_id,
     * other flatsTag 1 rooms send only roomId, and any other flatsTag sends prototype_id. The last
     * returned image set is passed back so the picker starts from it; the result arrives with
     * request code 3.
     */
    private void openImagePicker() {
        if (roomInfo != null) {
            Intent intent = new Intent(RoomDetailActivity.this, HouseImagesActivity.class);
            if (roomInfo.flatsTag == 1) {//分散式房源
                if (roomInfo.flatsRentType == 2) {
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("flats_id", roomInfo.flatsId);
                } else {
                    intent.putExtra("roomId", roomId);
                }
            } else {
                intent.putExtra("prototype_id", roomInfo.flatsProId);
            }
            if (houseImages != null) {
                intent.putExtra("images", houseImages);
            }
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // Called by the presenter side; handlers that call presenter rely on this having run.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.btn_action})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                showMoreActionsPopup(v);
                break;
        }
    }

    private void showMoreActionsPopup(View anchor) {
        // Shows nothing unless a room record with at least one action has arrived.
        if (roomInfo == null || roomInfo.moreActions == null || roomInfo.moreActions.size() < 1) return;
        View contentView = View.inflate(this, R.layout.popup_title_menu, null);
        // Moves the popup's indicator to the right with a 15 dp margin.
        LinearLayout.LayoutParams rllp = (LinearLayout.LayoutParams) contentView.findViewById(R.id.iv_indicator).getLayoutParams();
        rllp.gravity = Gravity.RIGHT;
        rllp.setMargins(0, 0, DensityUtil.dpToPx(this, 15), 0);
        ListView mListView = (ListView) contentView.findViewById(R.id.list);
        // Labels are the actions' display names, and handleMoreAction matches on these exact
        // strings.
        final List<String> labels = new ArrayList<>();
        for (ActionModelVo action : roomInfo.moreActions) {
            labels.add(action.actionName);
        }
        mListView.setAdapter(new StringListAdapter(this, labels));
        popupWidth = getResources().getDimensionPixelSize(R.dimen.popup_menu_room_detail_width);
        // Width comes from a dimension resource; height wraps the list.
        moreActionsPopup = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                handleMoreAction(labels.get(i));
                if (moreActionsPopup != null) {
                    moreActionsPopup.dismiss();
                }
            }
        });
        // Focusable and outside-touchable with a background drawable so a touch outside dismisses
        // the popup.
        moreActionsPopup.setFocusable(true);
        moreActionsPopup.setOutsideTouchable(true);
        moreActionsPopup.setBackgroundDrawable(new BitmapDrawable());
        // A negative offset lines up the popup's right edge with the anchor's; a 100 px button and
        // a 300 px popup give xOff -200.
        int xOff = anchor.getWidth() - popupWidth;

        if (!(moreActionsPopup instanceof PopupWindow)) {
            moreActionsPopup.showAsDropDown(anchor, xOff, 0);
        } else {
            VdsAgent.showAsDropDown(moreActionsPopup, anchor, xOff, 0);
        }
    }

    /**
     * Dispatches on the label text: remark, share, add shared room, delete, view lease and tenant
     * registration; labels with no case, or the preview case, do nothing.
     */
    private void handleMoreAction(String action) {
        switch (action) {
            case "官网预览":
                break;
            case "房源备注":
                if (roomInfo != null) {
                    // The remark screen uses request code 30; its result writes roomRemark back
                    // into roomInfo.
                    Intent intent = new Intent(RouteConstants.ROOM_REMARK);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("roomRemark", roomInfo.roomRemark);
                    startActivityForResult(intent, 30);
                }
                break;
            case "分享":
                shareRoom();
                break;
            case "添加合租间":
                if (roomInfo != null) {
                    // When bedroomCount exceeds flatsRoomCount the add dialog opens directly;
                    // otherwise a confirm is formatted with bedroomCount and bedroomCount + 1, so
                    // 3 bedrooms with 3 rooms gives 3 and 4.
                    if (roomInfo.bedroomCount > roomInfo.flatsRoomCount) {
                        showAddRoomDialog();
                    } else {
                        AlertDialogs.showConfirmOrCancelDialog(this, null, String.format(getResources().getString(R.string.msg_add_room),
                                        roomInfo.bedroomCount, roomInfo.bedroomCount + 1),
                                false, "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showAddRoomDialog();
                                    }
                                },
                                "取消", null);
                    }
                }
                break;
            case "删除房源":
                // Deletion is refused while renovation is flagged either in the loaded record or
                // in this screen's edits.
                if (roomInfo.decoFlag || TextUtils.equals(getEditRoomInfo().roomDecoFlag, String.valueOf(1))) {
                    ToastUtils.showToast("该房源正在装修中，不可删除");
                    return;
                }
                // roomStatus 0 refuses, 1 asks for confirmation and deletes through
                // deleteFlatsRoom for flatsTag 1 or deleteRoom otherwise; success comes back in
                // onDeleteSuccess.
                if (roomStatus == 0) {
                    ToastUtils.showToast("已出租房源，不可删除");
                } else if (roomStatus == 1) {
                    AlertDialogs.showConfirmOrCancelDialog(this, "删除房源", "确认删除此房源？", true, "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (roomInfo.flatsTag == 1) {
                                presenter.deleteFlatsRoom(roomId);
                            } else {
                                presenter.deleteRoom(roomId);
                            }
                        }
                    }, "取消", null);
                }
                break;
            case "查看租约":
                // When the record forbids the sign detail page a tip dialog is shown instead;
                // otherwise the sign order screen opens with signedOrderId as a string.
                if (roomInfo != null && !roomInfo.canGotoSignDetailPage) {
                    DialogUtils.showTipDialog(this, getString(R.string.dialog_title_tip), "该订单状态在移动端暂不支持查看，请到pc端查看", "确定");
                    return;
                }
                Intent intent = new Intent(RouteConstants.SIGN_ORDER_DETAIL);
                intent.putExtra("signOrderId", String.valueOf(roomInfo.signedOrderId));
                startActivity(intent);
                break;
            case "租客登记":
                // A booked unrented room, or a record that forbids the sign page, only gets a
                // toast; otherwise the sign-channel dialog opens for this room.
                if (roomStatus == 1 && roomInfo != null && roomInfo.roomBookedFlag) {
                    ToastUtils.showToast("该房源已被预定，请前往安居管家电脑端操作");
                } else if (roomInfo != null && !roomInfo.canGotoSignPage) {
                    ToastUtils.showToast("该订单状态在移动端暂不支持操作，请到pc端操作");
                } else {
                    SelectSignChannelDialogFragment.newInstance(roomId).showIn(this);
                }
                break;
        }
    }

    /**
     * On a successful add the page reloads, a refresh is posted, and the add-success screen opens
     * with room_source_type 1 and the community taken from roomDetail.
     */
    private void showAddRoomDialog() {
        if (roomInfo != null) {
            AddRoomDialogFragment addRoomDialogFragment = AddRoomDialogFragment.newInstance(roomInfo.nextRoomName, String.valueOf(roomInfo.flatsId));
            addRoomDialogFragment.setCallback(new AddRoomDialogFragment.AddRoomCallback() {
                @Override
                public void onRoomAdded(ShareRoomUnitVo share) {
                    getObservableWebView().refreshPage();
                    EventBus.getDefault().post(new RefreshEvent());
                    Intent intent = new Intent(RoomDetailActivity.this, AddHouseSuccessActivity.class);
                    intent.putExtra("room_source_type", 1);
                    intent.putExtra("CommunityInfo", communityInfo);
                    startActivity(intent);
                }
            });
            addRoomDialogFragment.show(this);
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.showToast("删除房源成功");
        // Recorded before finish so the deletion is part of the JSON returned to the caller.
        getEditRoomInfo().isDel = String.valueOf(1);
        finish();
    }

    /**
     * Builds a two-level wheel: each pay type is a first-level item with id rentPeriodsNum and
     * label 付 plus its name, and each deposit option under it is a second-level item with id
     * payTypeId and label 押 plus its name.
     */
    @Override
    public void showPayWayPicker(final List<PayTypeVo> payTypes) {
        if (payTypes != null && payTypes.size() > 0) {
            final List<WheelDataItem> items = new ArrayList<>();
            for (PayTypeVo payType : payTypes) {
                WheelDataItem item = new WheelDataItem(String.valueOf(payType.rentPeriodsNum),
                        "付" + payType.rentPeriodsNumName);
                for (PayForegiftVo payFee : payType.foregiftPeriodsList) {
                    WheelMinorDataItem minorData = new WheelMinorDataItem(String.valueOf(payType.rentPeriodsNum), String.valueOf(payFee.payTypeId),
                            "押" + payFee.foregiftPeriodsName);
                    item.minorDataList.add(minorData);
                }
                items.add(item);
            }
            DoubleWheelPickerDialog pickerDialog = new DoubleWheelPickerDialog(this, "付款方式选择", items, new DoubleWheelPickerDialog.OnPickedListener() {
                @Override
                public void onPicked(int firstPosition, int secondPosition) {
                    // With a rent name A and deposit name B the text is 付A押B; with no deposit
                    // options it is 付A alone.
                    StringBuilder sb = new StringBuilder(items.get(firstPosition).name);
                    if (items.get(firstPosition).minorDataList != null
                            && items.get(firstPosition).minorDataList.size() > 0) {
                        sb.append(items.get(firstPosition).minorDataList.get(secondPosition).name);
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("text", sb.toString());
                    map.put("rentPeriodsNum", String.valueOf(items.get(firstPosition).id));
                    if (items.get(firstPosition).minorDataList != null
                            && items.get(firstPosition).minorDataList.size() > 0) {
                        map.put("payTypeId", String.valueOf(items.get(firstPosition).minorDataList.get(secondPosition).id));
                        // Reads foregiftPeriodsNum from payTypes with the wheel's indices, which
                        // holds because items were built one per pay type and one minor item per
                        // deposit option, in the same order.
                        map.put("foregiftPeriodsNum", String.valueOf(payTypes.get(firstPosition).foregiftPeriodsList.get(secondPosition).foregiftPeriodsNum));
                    }
                    map.put("payIndex", String.valueOf(payIndex));
                    getObservableWebView().callHandler("payWayResult", getGson().toJson(map), null);
                }
            });
            pickerDialog.show();
        }
    }

    @Override
    public void showHouseTypePicker(List<CommDictionary> houseTypes) {
        // The whole picked dictionary entry is sent to the page as JSON.
        ListPickerDialog houseTypeDialog = new ListPickerDialog<>(this, "房源类型选择", houseTypes, new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int pos, Object item) {
                CommDictionary dictionary = (CommDictionary) item;
                getObservableWebView().callHandler("houseTypeResult", getGson().toJson(dictionary), null);
            }
        });
        houseTypeDialog.show();
    }

    @Override
    public void showFacePicker(List<ItemVo> faceData) {
        ListPickerDialog faceDialog = new ListPickerDialog<>(this, "房间朝向选择", faceData, new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int pos, Object o) {
                ItemVo item = (ItemVo) o;
                // Sends the picked item's display name, while the lift picker below sends its
                // value.
                getObservableWebView().callHandler("faceResult", item.itemName, null);
            }
        });
        faceDialog.show();
    }

    @Override
    public void showLiftPicker(List<ItemVo> liftData) {
        ListPickerDialog liftDialog = new ListPickerDialog<>(this, "配置电梯", liftData, new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int pos, Object o) {
                ItemVo item = (ItemVo) o;
                getObservableWebView().callHandler("liftResult", item.itemValue, null);
            }
        });
        liftDialog.show();
    }

    @Override
    public void showOtherFeesPicker(List<LandlordFeeVo> otherFees) {
        // Built only once; after that the cached dialog is shown and the otherFees argument is not
        // used. An empty or null list builds nothing and caches nothing.
        if (otherFeesDialog == null) {
            if (otherFees != null && otherFees.size() > 0) {
                final List<WheelDataItem> items = new ArrayList<>();
                for (LandlordFeeVo fee : otherFees) {
                    // Top-level fees are those with firstFeeGroup 0, and their itemType becomes
                    // the first-level id.
                    if (fee.firstFeeGroup == 0) {//一级分组id是0,是最外层收费项目
                        items.add(new WheelDataItem(String.valueOf(fee.itemType), fee.itemName));
                    }
                }
                for (WheelDataItem item : items) {
                    for (LandlordFeeVo landlordFee : otherFees) {
                        // A fee goes under the group whose id equals its firstFeeGroup; a fee with
                        // firstFeeGroup 5 lands under the top-level fee whose itemType is 5.
                        if (landlordFee.firstFeeGroup == Integer.parseInt(item.id)) {
                            WheelMinorDataItem minorDataItem = new WheelMinorDataItem(item.id, String.valueOf(landlordFee.itemType),
                                    landlordFee.itemName);
                            item.minorDataList.add(minorDataItem);
                        }
                    }
                }
                otherFeesDialog = new DoubleWheelPickerDialog(this, "其他费用选择", items,
                        new DoubleWheelPickerDialog.OnPickedListener() {
                            @Override
                            public void onPicked(int firstPosition, int secondPosition) {
                                StringBuilder feeName = new StringBuilder();
                                if (items.get(firstPosition).minorDataList != null
                                        && items.get(firstPosition).minorDataList.size() > 0) {
                                    feeName.append(items.get(firstPosition).minorDataList.get(secondPosition).name);
                                }
                                // A group with no child fees sends nothing.
                                if (items.get(firstPosition).minorDataList == null
                                        || items.get(firstPosition).minorDataList.size() == 0) {
                                    return;
                                }
                                // A pick matching a fee the page already sent, by group and
                                // itemType, is refused with a toast.
                                if (landlordFees != null && landlordFees.size() > 0) {
                                    for (LandlordFeeVo vo : landlordFees) {
                                        if (TextUtils.equals(String.valueOf(vo.firstFeeGroup), items.get(firstPosition).id)
                                                && TextUtils.equals(String.valueOf(vo.itemType), items.get(firstPosition).minorDataList.get(secondPosition).id)) {
                                            ToastUtils.showToast("您已添加此费用");
                                            return;
                                        }
                                    }
                                }
                                // The new fee is sent with an amount of zero for the page to fill
                                // in.
                                LandlordFeeVo feeVo = new LandlordFeeVo(DateUtils.toInteger(items.get(firstPosition).id),
                                        DateUtils.toInteger(items.get(firstPosition).minorDataList.get(secondPosition).id),
                                        items.get(firstPosition).minorDataList.get(secondPosition).name,
                                        new BigDecimal(0));
                                getObservableWebView().callHandler("otherFees", getGson().toJson(feeVo), null);
                            }
                        });
                otherFeesDialog.show();
            }
        } else {
            otherFeesDialog.show();
        }
    }

    //房间配置模板选择
    @Override
    public void showRoomConfigTemplates(final List<RoomConfigTemplateVo> roomConfigTemplates) {
        // An empty or null list only shows a toast.
        if (roomConfigTemplates == null || roomConfigTemplates.size() == 0) {
            ToastUtils.showToast("暂无配置模板，请前往PC端配置中心设置");
            return;
        }
        // The templates are passed as JSON and labeled by their tmplName field; the pick sends
        // that template's tmplVal serialized as JSON.
        ListPickerDialog roomConfigDialog = new ListPickerDialog<>(this, "配置模板选择", getGson().toJson(roomConfigTemplates),
                "tmplName", new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int pos, Object item) {
                getObservableWebView().callHandler("roomConfigTemplate", getGson().toJson(roomConfigTemplates.get(pos).tmplVal), null);
            }
        });
        roomConfigDialog.show();
    }

    //房间描述模板选择
    @Override
    public void showRoomDescTemplates(final List<RoomDescTemplateVo> roomDescTemplates) {
        if (roomDescTemplates == null || roomDescTemplates.size() == 0) {
            ToastUtils.showToast("暂无配置模板，请前往PC端配置中心设置");
            return;
        }
        ListPickerDialog roomRemarkDialog = new ListPickerDialog<>(this, "配置模板选择", getGson().toJson(roomDescTemplates),
                "tmplName", new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int pos, Object item) {
                // Unlike the config template, tmplVal is passed to the page as the raw string.
                getObservableWebView().callHandler("roomDescTemplate", roomDescTemplates.get(pos).tmplVal, null);
            }
        });
        roomRemarkDialog.show();
    }

    /**
     * 收租日期选择
     */
    public void showPayDatePicker(final List<WheelDataItem> payDays) {
        // Built once from the first list; later calls show the cached dialog with its original
        // items.
        if (payDateDialog == null) {
            payDateDialog = new DoubleWheelPickerDialog(this, "收租日期选择", payDays,
                    new DoubleWheelPickerDialog.OnPickedListener() {
                        @Override
                        public void onPicked(int firstPosition, int secondPosition) {
                            String payDate;
                            // The first-level id picks the suffix: 1 appends the day-count suffix
                            // 天收租, 2 and 3 append the day-of-month suffix 号收租, any other id gives
                            // an empty value. Names X and Y with id 2 give XY号收租.
                            switch (Integer.parseInt(payDays.get(firstPosition).id)) {
                                case 1:
                                    payDate = payDays.get(firstPosition).name
                                            + payDays.get(firstPosition).minorDataList.get(secondPosition).name
                                            + "天收租";
                                    break;
                                case 2:
                                    payDate = payDays.get(firstPosition).name
                                            + payDays.get(firstPosition).minorDataList.get(secondPosition).name
                                            + "号收租";
                                    break;
                                case 3:
                                    payDate = payDays.get(firstPosition).name
                                            + payDays.get(firstPosition).minorDataList.get(secondPosition).name
                                            + "号收租";
                                    break;
                                default:
                                    payDate = "";
                            }
                            // The page receives the text, the first-level id as pid and the
                            // second-level id as id.
                            Map<String, String> map = new HashMap<>();
                            map.put("value", payDate);
                            map.put("pid", String.valueOf(payDays.get(firstPosition).id));
                            map.put("id", String.valueOf(payDays.get(firstPosition).minorDataList.get(secondPosition).id));
                            getObservableWebView().callHandler("payDate", getGson().toJson(map), null);
                        }
                    });
        }
        payDateDialog.show();
    }

    @Override
    public void onSetUnrentSuccess(ReqEditRoomRentStatus reqEditRoomRentStatus) {
        // The room is now unrented, so roomStatus becomes 1 and the edit record carries it back to
        // the caller.
        roomStatus = 1;
        getEditRoomInfo().roomStatus = String.valueOf(roomStatus);
        getObservableWebView().callHandler("setUnrentResult", getGson().toJson(reqEditRoomRentStatus), null);
        EventBus.getDefault().post(new RefreshEvent());
    }

    private void showDisperseRoomNumDialog(ReqEditDisperseFlatRoomNum reqEditDisperseFlatRoomNum) {
        // Rented rooms cannot have their number edited.
        if (roomStatus == 0) {
            ToastUtils.showToast("已出租房源，不可编辑");
        } else {
            DisperseFlatRoomNumDialogFragment fragment = DisperseFlatRoomNumDialogFragment.newInstance(roomId,
                    reqEditDisperseFlatRoomNum.building, reqEditDisperseFlatRoomNum.unit, reqEditDisperseFlatRoomNum.roomNum,
                    reqEditDisperseFlatRoomNum.roomAlias);
            fragment.setEditListener(new DisperseFlatRoomNumDialogFragment.OnFlatRoomNumEditedListener() {
                @Override
                public void onEdited(ReqEditDisperseFlatRoomNum roomNum) {
                    // Only the alias is recorded for the caller; the full edited number goes back
                    // to the page.
                    getEditRoomInfo().roomAlias = roomNum.roomAlias;
                    getObservableWebView().callHandler("roomNumResult", getGson().toJson(roomNum), null);
                }
            });
            fragment.show(this);
        }
    }

    /**
     * 房间类型选择器
     */
    private void showRoomTypeDialog() {
        // Built once with the flatsTag known at that moment; later calls reuse it.
        if (roomTypeDialog == null) {
            roomTypeDialog = new RoomTypeDialog(this, new RoomTypeDialog.OnRoomTypeSelectedListener() {
                @Override
                public void onRoomTypeSelected(int bedroomCount, int parlorCount, int toiletCount, String roomKindName) {
                    Map<String, String> map = new HashMap<>();
                    map.put("bedroomCount", String.valueOf(bedroomCount));
                    map.put("parlorCount", String.valueOf(parlorCount));
                    map.put("toiletCount", String.valueOf(toiletCount));
                    map.put("value", roomKindName);
                    getObservableWebView().callHandler("typeResult", getGson().toJson(map), null);
                }
            }, flatsTag);
        }
        roomTypeDialog.showPicker();
    }

    /**
     * 楼层选择器
     */
    private void showFloorPicker(int floor, int layer, boolean canEdit) {
        // Nothing opens until roomDetail has supplied roomInfo.
        if (roomInfo == null) {
            return;
        }
        // Built once: for flatsTag 2 the layer count is passed and the second flag is false, for
        // other tags 0 and true; arguments of later calls are not applied to the cached dialog.
        if (floorDialog == null) {
            floorDialog = new FloorWheelPickerDialog(this, new FloorWheelPickerDialog.OnFloorPickedListener() {
                @Override
                public void onFloorPicked(String floor, String layer) {
                    Map<String, String> map = new HashMap<>();
                    map.put("floorNum", floor);
                    map.put("floorCountNum", layer);
                    getObservableWebView().callHandler("floorResult", getGson().toJson(map), null);
                }
            }, roomInfo.flatsTag == 2 ? layer : 0, roomInfo.flatsTag != 2, canEdit);
        }
        floorDialog.show();
    }


    @Override
    public void finish() {
        //编辑过房源信息
        if (this.editRoomInfo != null) {
            // The room id is added so the caller can tell which room the JSON under changeRoomInfo
            // describes; no result is set when nothing was edited.
            this.editRoomInfo.roomId = String.valueOf(this.roomId);
            Bundle b = new Bundle();
            b.putString("changeRoomInfo", getGson().toJson(this.editRoomInfo));
            Intent mIntent = new Intent();
            mIntent.putExtras(b);
            setResult(RESULT_OK, mIntent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; request 3 carries images, 10 reloads the page, 20
        // carries room configs, 30 carries the remark, and any other code, including 0 from the
        // publish-success screen, finishes this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // The returned set is kept so the next image picker opens with it.
                    this.houseImages = (ArrayList<HouseImageTypeVo>) data.getSerializableExtra("images");
                    getObservableWebView().callHandler("registerImg", buildImagesJson(this.houseImages), null);
                    break;
                case 10:
                    getObservableWebView().refreshPage();
                    break;
                case 20:
                    Bundle b = data.getExtras();
                    ArrayList<RoomConfig> roomConfigs = (ArrayList<RoomConfig>) b.getSerializable("room_config");
                    getObservableWebView().callHandler("roomConfig", getGson().toJson(roomConfigs), null);
                    break;
                case 30://房源备注
                    String roomRemark = data.getStringExtra("roomRemark");
                    roomInfo.roomRemark = roomRemark;
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    /**
     * Returns null for a null or empty list, or when no entry has picType 1, 2 or 3.
     */
    private String buildImagesJson(ArrayList<HouseImageTypeVo> imageTypeVos) {
        String jsonStr = null;
        if (imageTypeVos != null && imageTypeVos.size() >= 1) {
            Map<String, Object> map = new HashMap();
            List delPicList = new ArrayList<>();
            for (HouseImageTypeVo itv : imageTypeVos) {
                // picType 1 fills picList and 2 or 3 fill pubPicList; if both 2 and 3 are present
                // the later one replaces the earlier. Deleted pictures from every matched entry
                // are merged into one list.
                if (itv.picType == 1) {
                    map.put("picList", itv.picList);
                    delPicList.addAll(itv.delPicList);
                }
                if (itv.picType == 2 || itv.picType == 3) {
                    map.put("pubPicList", itv.picList);
                    delPicList.addAll(itv.delPicList);
                }
            }
            if (delPicList.size() > 0) {
                map.put("delPicList", delPicList);
            }
            if (map.size() > 0) {
                jsonStr = getGson().toJson(map);
            }
        }
        return jsonStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown; pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(ReqEditCommunity editCom) {
        if (editCom != null) {
            getObservableWebView().callHandler("roomId", "" + editCom.id, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        Logger.logDebug(TAG, "EventBus.refresh:" + event);
        if (event != null && event.isRefresh()) {
            getObservableWebView().refreshPage();
        }
    }

    public ObservableWebView getObservableWebView() {
        // Only valid after initWebView has found the container.
        return webView.getCurrentWebView();
    }

    //----分享房源
    private void shareRoom() {
        // When a runtime permission check is needed, sharing waits for storage read permission and
        // shows a toast if it is refused.
        if (PermissionUtils.needCheckPermission()) {
            RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        doShare();
                    } else {
                        ToastUtils.showToast("权限未开启，无法分享");
                    }
                }
            });
        } else {
            doShare();
        }
    }

    private void doShare() {
        if (roomInfo != null) {
            // A null shareStatus lets sharing go ahead with shareModel when present; statuses 1 to
            // 4 each show their own failure toast and any other value does nothing.
            if (roomInfo.shareStatus == null) {
                if (roomInfo.shareModel != null) {
                    shareToPlatforms(roomInfo.shareModel);
                }
            } else {
                switch (roomInfo.shareStatus) {
                    case 1:
                        ToastUtils.showToast("分享失败，请完善房源信息");
                        break;
                    case 2:
                        ToastUtils.showToast("分享失败，此房源已被平台调整隐藏");
                        break;
                    case 3:
                        ToastUtils.showToast("分享失败，请解除隐藏状态");
                        break;
                    case 4:
                        ToastUtils.showToast("分享失败，请解除装修状态");
                        break;
                }
            }
        }
    }

    /**
     * The helper shows the platform chooser and calls back with the chosen platform and params to
     * fill; each platform maps to a channel code from "1" to "5".
     */
    private void shareToPlatforms(final List<ShareModel> shares) {
        ShareHelper helper = new ShareHelper();
        helper.init();
        helper.setShareCallback(new ShareCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                if (Wechat.NAME.equals(platform.getName())) {
                    shareByChannel(shares, "1", shareParams);
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    shareByChannel(shares, "2", shareParams);
                } else if (Alipay.NAME.equals(platform.getName())) {
                    shareByChannel(shares, "3", shareParams);
                } else if (AlipayMoments.NAME.equals(platform.getName())) {
                    shareByChannel(shares, "4", shareParams);
                } else if (QQ.NAME.equals(platform.getName())) {
                    shareByChannel(shares, "5", shareParams);
                }
            }
        });
        helper.show(this);
    }

    /**
     * Fills the params from the first model whose channel matches; with no match the params are
     * left as they came.
     */
    private void shareByChannel(List<ShareModel> shares, String channel, Platform.ShareParams shareParams) {
        for (ShareModel share : shares) {
            if (TextUtils.equals(share.channel, channel)) {
                fillShareParams(shareParams, share);
                return;
            }
        }
    }

    private void fillShareParams(Platform.ShareParams shareParams, ShareModel share) {
        // The share URL is used both as the title link and as the content link.
        shareParams.setTitle(share.title);
        shareParams.setTitleUrl(share.url);
        shareParams.setText(share.content);
        shareParams.setImageUrl(share.imageUrl);
        shareParams.setUrl(share.url);
        shareParams.setSite("安居管家");
        shareParams.setSiteUrl("http://www.roomhost.example/");
        shareParams.setShareType(4);
    }
}
