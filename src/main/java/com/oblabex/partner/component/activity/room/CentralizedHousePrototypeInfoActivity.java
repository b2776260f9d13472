/*
 * Hosts a bundled HTML page in a bridge web view for editing a centralized room-type template,
 * with native dialogs and screens serving the page's requests. initPage reads the community id and
 * the optional template from the intent, loads the page, sends both ids to it and registers the
 * named handlers the page calls. Handlers either open a picker at once or ask the presenter for
 * data, whose on...Loaded callbacks build a picker and send the choice back to the page through
 * callHandler. Sub-screens started with request codes 3, 20 and 30 report back through
 * onActivityResult. The handlers and callbacks share prototypeInfo, houseImages, landlordFees and
 * payIndex.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.business.room.contract.TemplatePresenter;
import com.oblabex.partner.business.room.contract.WheelPickerView;
import com.oblabex.partner.business.room.view.HouseImagesActivity;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.room.presenter.RoomConfigPresenter;
import com.oblabex.partner.component.dialog.RoomTypePicker;
import com.oblabex.partner.model.room.HouseImageTypeVo;
import com.oblabex.partner.model.room.RoomConfig;
import com.oblabex.partner.model.room.RoomConfigTemplateVo;
import com.oblabex.partner.model.room.RoomDescTemplateVo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 集中式房型模板信息设置
 */

public class CentralizedHousePrototypeInfoActivity extends BaseWebActivity implements WheelPickerView {

    /**
     * Both views are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * Template being edited; null means a new one is being created, which hides the delete menu
     * and lets deployRooms adopt the page's template.
     */
    PrototypeInfo prototypeInfo;
    /**
     * Image groups from the last return of request 3; they are passed back to HouseImagesActivity
     * so it reopens with them.
     */
    ArrayList<HouseImageTypeVo> houseImages;//上传的图片

    /**
     * Assigned only in setPresenter; every handler that calls presenter needs that call to have
     * happened first.
     */
    TemplatePresenter presenter;
    /**
     * Kept so hideMenuItems and showMenuItems can reach it; both need onCreateOptionsMenu to have
     * run.
     */
    Menu optionsMenu;
    /**
     * Built on first use and reused, so later calls to showPayDatePicker keep the first list of
     * dates.
     */
    private DoubleWheelPickerDialog payDateDialog;
    /**
     * Built on the first non-empty fee load and then only reshown, so later fee lists are not
     * applied.
     */
    private DoubleWheelPickerDialog otherFeeDialog;//其他费用Dialog
    RoomTypePicker roomTypeDialog;
    /**
     * Fees the page already holds, as sent by the otherFees handler; used to refuse adding the
     * same fee twice.
     */
    private List<LandlordFeeVo> landlordFees;
    private String communityId;
    /**
     * Echoed back in payWayResult so the page knows which entry the chosen pay type belongs to.
     */
    private int payIndex;//付款方式index

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and initPage needs the bound toolbar, so these
        // three calls keep this order.
        setContentView(R.layout.activity_centralized_house_prototype_info);
        ButterKnife.bind(this);

        initPage();
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    public void initPage() {
        communityId = getIntent().getStringExtra("community_id");
        prototypeInfo = (PrototypeInfo) getIntent().getSerializableExtra("prototype");
        setupToolbar("房间模板资料", toolbar);
        // The page is an HTML file shipped in the app's assets.
        String url = "file:///android_asset/build/roomview/addjzflat.html";
        loadH52(url);
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        // Both branches send the community id; prototypeId is the template id when editing, or
        // null for a new template.
        if(prototypeInfo!=null){
            getBridgeWebView().callHandler("communityId", communityId, null);
            getBridgeWebView().callHandler("prototypeId", String.valueOf(prototypeInfo.id), null);
        }else{
            getBridgeWebView().callHandler("communityId", communityId, null);
            getBridgeWebView().callHandler("prototypeId", null, null);
        }
        registerJsHandlers();
        // No reference is kept here; the presenter field is assigned only through setPresenter.
        new RoomConfigPresenter(this);
    }

    /**
     * Each name below is one the page can call; registerHandler calls are chained on the web view.
     */
    private void registerJsHandlers() {
        //保存弹窗确认
        getBridgeWebView().registerHandler("saveConfirmDialog", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // Only after the user confirms is the page told to run its save, whose result
                // comes back through saveSuccess.
                showConfirmDialog("房型信息将会同步至所有房型下的房间，确认是否保存", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        getBridgeWebView().callHandler("save", null, null);
                    }
                });
            }
        }).registerHandler("saveSuccess", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // The page's saved template is parsed and handed to the caller as RESULT_OK.
                PrototypeInfo prototypeInfo = getGson().fromJson(data, PrototypeInfo.class);
                returnPrototype(prototypeInfo);
            }
        }).registerHandler("deployRooms", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                PrototypeInfo prototypeInfo = getGson().fromJson(data, PrototypeInfo.class);
                // Copies the page's current name into the held template, so the template returned
                // after deploying (request 30) carries it.
                // When creating a new template, the page's template is held instead.
                if (CentralizedHousePrototypeInfoActivity.this.prototypeInfo == null) {
                    CentralizedHousePrototypeInfoActivity.this.prototypeInfo = prototypeInfo;
                } else {
                    CentralizedHousePrototypeInfoActivity.this.prototypeInfo.prototypeName=prototypeInfo.prototypeName;
                }
                // The raw JSON string from the page is forwarded, not the parsed object; request
                // 30's result returns the held template.
                Intent intent = new Intent(RouteConstants.ACTION_DEPLOY_ROOMS);
                intent.putExtra("prototype", data);
                startActivityForResult(intent, 30);
            }
        }).registerHandler("editType", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                showRoomTypeDialog();
            }
        }).registerHandler("editPayWay", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // The page must send payIndex as a decimal integer string, for example
                // {"payIndex":"1"}, or parseInt throws.
                Map<String, String> strMap = JsonUtils.toMap(data);
                // Stored before the presenter call, because onPayTypesLoaded reads it later when
                // building the result.
                payIndex = Integer.parseInt(strMap.get("payIndex"));
                presenter.loadPayTypes(payIndex);
            }
        }).registerHandler("uploadImg", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                Intent intent = new Intent(CentralizedHousePrototypeInfoActivity.this, HouseImagesActivity.class);
                // A new template has no id, so prototype_id is sent only when editing; images from
                // an earlier trip are passed back.
                if (prototypeInfo != null)
                    intent.putExtra("prototype_id", prototypeInfo.id);
                if (houseImages != null)
                    intent.putExtra("images", houseImages);
                startActivityForResult(intent, 3);
            }
        }).registerHandler("roomConfig", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // The page sends an object whose "list" value is a JSON array of RoomConfig; the
                // config screen opens only if it parses to at least one item.
                Map<String, String> stringStringMap = JsonUtils.toMap(data);
                if (stringStringMap != null) {
                    Type listType = new TypeToken<ArrayList<RoomConfig>>() {
                    }.getType();
                    ArrayList<RoomConfig> data1 = getGson().fromJson(stringStringMap.get("list"), listType);
                    if (data1 != null && data1.size() > 0) {
                        Intent intent = new Intent(RouteConstants.ACTION_ROOM_CONFIG);
                        intent.putExtra("room_config", data1);
                        startActivityForResult(intent, 20);
                    }
                }
            }
        }).registerHandler("otherFees", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // The page's current fees are stored before the fee choices load, so the picker
                // can refuse duplicates.
                Type listType = new TypeToken<ArrayList<LandlordFeeVo>>() {
                }.getType();
                landlordFees = getGson().fromJson(data, listType);
                presenter.loadLandlordFees();
            }
        }).registerHandler("roomConfigTemplate", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // A result of 0 is taken as no city, and then no templates are loaded and nothing
                // is shown.
                int cityId = DateUtils.toInt(data);
                if (cityId != 0) {
                    presenter.loadConfigTemplates(cityId);
                }
            }
        }).registerHandler("roomDescTemplate", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                int cityId = DateUtils.toInt(data);
                if (cityId != 0) {
                    presenter.loadDescTemplates(cityId);
                }
            }
        }).registerHandler("payDate", new BridgeHandler() {//收租日期
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // The date wheel items are read from the presenter directly rather than through a
                // callback.
                showPayDatePicker(presenter.getWheelItems());
            }
        });
    }

    @Override
    public void setPresenter(TemplatePresenter presenter) {
        // Sole place the presenter field is set.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPrototypeDeleted() {
        // Returns the deleted template's id under result code 272 rather than RESULT_OK, so the
        // caller can tell a deletion from a save.
        Intent intent = new Intent();
        intent.putExtra("prototype_id", prototypeInfo.id);
        setResult(272, intent);
        finish();
    }

    /**
     * The parameter shadows the field: saveSuccess passes the page's template, request 30 passes
     * the held field.
     */
    public void returnPrototype(PrototypeInfo prototypeInfo) {
        Intent intent = new Intent();
        intent.putExtra("prototype", prototypeInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before the hide/show calls below, which read it.
        optionsMenu=menu;
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // The single operate item becomes "delete template"; it is hidden and disabled for a new
        // template, so deletion is only offered when prototypeInfo is set.
        menu.findItem(R.id.action_operate).setTitle("删除模板");
        if (prototypeInfo == null) {
            hideMenuItems();
        } else {
            showMenuItems();
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {
            // Deletion is allowed only when the template owns no rooms (count null or 0);
            // confirming asks the presenter to delete by id, otherwise a tip is shown.
            if (prototypeInfo.ownedRoomCount == null || prototypeInfo.ownedRoomCount == 0) {
                AlertDialogs.showConfirmOrCancelDialog(this, null, "确定删除此房源吗？", true, "删除", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        presenter.deletePrototype(prototypeInfo.id);
                    }
                }, "取消", null);
            } else {
                AlertDialogs.showTipDefaultTitle(this, null, "房型内已有房间，请不要删除该房型", "确定");
            }
        }
        // super is still called for every item, and its result is returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void hideMenuItems() {
        // Items are both hidden and disabled, so they cannot be triggered while invisible.
        int size = optionsMenu.size();
        for (int index = 0; index < size; index++) {
            optionsMenu.getItem(index).setVisible(false);
            optionsMenu.getItem(index).setEnabled(false);
        }
    }

    private void showMenuItems() {
        int size = optionsMenu.size();
        for (int index = 0; index < size; index++) {
            optionsMenu.getItem(index).setVisible(true);
            optionsMenu.getItem(index).setEnabled(true);
        }
    }

    /**
     * 房间类型编辑
     */
    private void showRoomTypeDialog() {
        // The picker is created once and reused on later openings.
        if (roomTypeDialog == null) {
            roomTypeDialog = new RoomTypePicker(this, new RoomTypePicker.OnRoomTypeSelectedListener() {
                @Override
                public void onRoomTypePicked(int bedroom, int parlor, int toilet, String value) {
                    // The picked counts go to the page as strings, e.g. 2, 1, 1 gives
                    // {"bedroomCount":"2","parlorCount":"1","toiletCount":"1","value":...}.
                    Map<String, String> config = new HashMap<>();
                    config.put("bedroomCount", String.valueOf(bedroom));
                    config.put("parlorCount", String.valueOf(parlor));
                    config.put("toiletCount", String.valueOf(toilet));
                    config.put("value", value);
                    String data = getGson().toJson(config);
                    webView.callHandler("typeResult", data, null);
                }
            }, 2);
        }
        roomTypeDialog.show();
    }

    /**
     * 选择付款方式
     */
    @Override
    public void onPayTypesLoaded(final List<PayTypeVo> payTypes) {
        // A null or empty list shows nothing. Each pay type becomes a major wheel item labelled
        // "付"+rentPeriodsNumName, with one minor item per deposit option labelled
        // "押"+foregiftPeriodsName.
        if (payTypes != null && payTypes.size() > 0) {
            final List<WheelDataItem> items = new ArrayList<>();
            for (PayTypeVo type : payTypes) {
                String nameLeft = "付" + type.rentPeriodsNumName;
                WheelDataItem item = new WheelDataItem(String.valueOf(type.rentPeriodsNum), nameLeft);
                for (PayForegiftVo foregift : type.foregiftPeriodsList) {
                    String nameRight = "押" + foregift.foregiftPeriodsName;
                    MinorWheelDataItem minorDataItem = new MinorWheelDataItem(String.valueOf(type.rentPeriodsNum), String.valueOf(foregift.payTypeId), nameRight);
                    item.minorDataList.add(minorDataItem);
                }
                items.add(item);
            }
            // Unlike the other pickers, a new dialog is built on every load.
            DoubleWheelPickerDialog dialog = new DoubleWheelPickerDialog(this, "付款方式选择", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int majorIndex, int minorIndex) {
                    // The text joins both labels; with rentPeriodsNumName "三" and
                    // foregiftPeriodsName "一" it reads "付三押一".
                    StringBuilder builder = new StringBuilder(items.get(majorIndex).name);
                    if (items.get(majorIndex).minorDataList != null && items.get(majorIndex).minorDataList.size() > 0) {
                        builder.append(items.get(majorIndex).minorDataList.get(minorIndex).name);
                    }
                    Map<String, String> config = new HashMap<>();
                    config.put("text", builder.toString());
                    config.put("rentPeriodsNum", String.valueOf(items.get(majorIndex).id));
                    if (items.get(majorIndex).minorDataList != null && items.get(majorIndex).minorDataList.size() > 0) {
                        config.put("payTypeId", String.valueOf(items.get(majorIndex).minorDataList.get(minorIndex).id));
                        // Read from payTypes with the same indices, since items and their minor
                        // lists were built from payTypes and foregiftPeriodsList in the same
                        // order.
                        config.put("foregiftPeriodsNum", String.valueOf(payTypes.get(majorIndex).foregiftPeriodsList.get(minorIndex).foregiftPeriodsNum));
                    }
                    config.put("payIndex", String.valueOf(payIndex));
                    String data = getGson().toJson(config);
                    webView.callHandler("payWayResult", data, null);
                }
            });
            dialog.show();
        }
    }

    /**
     * 其他费用选择
     */
    @Override
    public void onLandlordFeesLoaded(final List<LandlordFeeVo> fees) {
        // Once built, the dialog is only reshown; an empty first list builds nothing, so a later
        // load can still build it.
        if (otherFeeDialog == null) {
            if (fees != null && fees.size() > 0) {
                final List<WheelDataItem> items = new ArrayList<>();
                for (LandlordFeeVo fee : fees) {
                    // Fees with firstFeeGroup 0 are the top-level groups, and each group's
                    // itemType becomes its wheel id.
                    if (fee.firstFeeGroup == 0) {
                        items.add(new WheelDataItem(String.valueOf(fee.itemType), fee.itemName));
                    }
                }
                // Second pass: a group collects every fee whose firstFeeGroup equals its id, e.g.
                // a group with itemType 5 gets all fees with firstFeeGroup 5.
                for (WheelDataItem groupItem : items) {
                    for (LandlordFeeVo fee : fees) {
                        if (fee.firstFeeGroup == Integer.parseInt(groupItem.id)) {
                            MinorWheelDataItem item = new MinorWheelDataItem(groupItem.id, String.valueOf(fee.itemType), fee.itemName);
                            groupItem.minorDataList.add(item);
                        }
                    }
                }
                otherFeeDialog = new DoubleWheelPickerDialog(this, "其他费用选择", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                    @Override
                    public void onConfirm(int major, int minor) {
                        StringBuilder builder = new StringBuilder();
                        // A group with no sub-fees has nothing to pick, so confirming it does
                        // nothing.
                        if (items.get(major).minorDataList != null && items.get(major).minorDataList.size() > 0) {
                            builder.append(items.get(major).minorDataList.get(minor).name);
                        } else {
                            return;
                        }
                        // With no fees from the page, any choice is accepted; otherwise a fee
                        // matching both group and itemType is refused with a toast and nothing is
                        // sent.
                        if (landlordFees == null) {

                        } else {
                            for (LandlordFeeVo item : landlordFees) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("您已添加此费用");
                                if (TextUtils.equals(String.valueOf(item.firstFeeGroup), items.get(major).id)) {
                                    if (TextUtils.equals(String.valueOf(item.itemType), items.get(major).minorDataList.get(minor).id)) {
                                        ToastUtils.showToast(sb.toString());
                                        return;
                                    }
                                }
                            }
                        }
                        // The new fee starts at an amount of zero and is sent to the page under
                        // otherFees.
                        LandlordFeeVo fee = new LandlordFeeVo(DateUtils.toInt(items.get(major).id),
                                DateUtils.toInt(items.get(major).minorDataList.get(minor).id),
                                items.get(major).minorDataList.get(minor).name, new BigDecimal(0));
                        getBridgeWebView().callHandler("otherFees", getGson().toJson(fee), null);
                    }
                });
                otherFeeDialog.show();
            }
        } else {
            otherFeeDialog.show();
        }
    }

    /**
     * 房间配置加载 选择
     */
    @Override
    public void onConfigTemplatesLoaded(final List<RoomConfigTemplateVo> configTemplates) {
        // With no templates, a toast points to the PC configuration center and no picker opens.
        if (configTemplates == null || configTemplates.size() == 0) {
            ToastUtils.showToast("暂无配置模板，请前往PC端配置中心设置");
            return;
        }
        // The picker gets the templates as JSON and shows each one's tmplName field.
        ListPickerDialog dialog = new ListPickerDialog<>(this, "配置模板选择", getGson().toJson(configTemplates), "tmplName", new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int index, Object obj) {
                // The chosen config template's tmplVal is sent serialized as JSON.
                webView.callHandler("roomConfigTemplate", getGson().toJson(configTemplates.get(index).tmplVal), null);
            }
        });
        dialog.show();
    }

    /**
     * 房间描述加载 选择
     */
    @Override
    public void onDescTemplatesLoaded(List<RoomDescTemplateVo> descTemplates) {
        if (descTemplates == null || descTemplates.size() == 0) {
            ToastUtils.showToast("暂无配置模板，请前往PC端配置中心设置");
            return;
        }
        ListPickerDialog dialog = new ListPickerDialog<>(this, "配置模板选择", getGson().toJson(descTemplates), "tmplName", new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int index, Object obj) {
                // Unlike config templates, tmplVal is sent as it is, without JSON serialization.
                webView.callHandler("roomDescTemplate", descTemplates.get(index).tmplVal, null);
            }
        });
        dialog.show();
    }

    /**
     * 收租日期选择
     */
    public void showPayDatePicker(final List<WheelDataItem> payDates) {
        // The dialog keeps the first payDates list; later calls only reshow it.
        if (payDateDialog == null) {
            payDateDialog = new DoubleWheelPickerDialog(this, "收租日期选择", payDates, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int major, int minor) {
                    String text = "";
                    // The major id picks the suffix: 1 gives "天收租", 2 and 3 give "号收租", and any
                    // other id leaves the text empty; e.g. names "每月" and "5" with id 2 give
                    // "每月5号收租".
                    switch (Integer.parseInt(payDates.get(major).id)) {
                        case 1:
                            text = payDates.get(major).name + payDates.get(major).minorDataList.get(minor).name + "天收租";
                            break;
                        case 2:
                            text = payDates.get(major).name + payDates.get(major).minorDataList.get(minor).name + "号收租";
                            break;
                        case 3:
                            text = payDates.get(major).name + payDates.get(major).minorDataList.get(minor).name + "号收租";
                            break;
                    }

                    Map<String, String> config = new HashMap<>();
                    config.put("value", text);
                    // The raw major and minor ids go with the text so the page can store them.
                    config.put("pid", String.valueOf(payDates.get(major).id));
                    config.put("id", String.valueOf(payDates.get(major).minorDataList.get(minor).id));
                    getBridgeWebView().callHandler("payDate", getGson().toJson(config), null);
                }
            });
        }
        payDateDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so cancelling deployment leaves this screen open.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 3://图片
                // Images are kept for the next upload trip, and the page gets the picType 3 group.
                houseImages = (ArrayList<HouseImageTypeVo>) data.getSerializableExtra("images");
                webView.callHandler("registerImg", buildImagesJson(houseImages), null);
                break;
            case 20://房间配置
                // The edited room configuration goes back to the page as a JSON array.
                ArrayList<RoomConfig> json = (ArrayList<com.oblabex.partner.model.room.RoomConfig>) data.getExtras().getSerializable("room_config");
                getBridgeWebView().callHandler("roomConfig", getGson().toJson(json), null);
                break;
            case 30://部署房间
                // Returns the held template, whose name deployRooms updated from the page.
                returnPrototype(prototypeInfo);
                break;
        }
    }

    /**
     * Returns null for a null or empty list or when no picType 3 entry exists; otherwise only the
     * first such entry is used, giving {"picList":...,"delPicIds":...}.
     */
    private String buildImagesJson(ArrayList<HouseImageTypeVo> houseImages) {
        if (houseImages == null || houseImages.size() < 1)
            return null;

        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < houseImages.size(); i++) {
            if (houseImages.get(i).picType == 3) {
                map.put("picList", houseImages.get(i).picList);
                map.put("delPicIds", houseImages.get(i).delPicList);
                break;
            }
        }
        if (map.size() > 0)
            return getGson().toJson(map);
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and leaves the screen only when none is
        // left.
        if (getBridgeWebView().canGoBack()) {
            getBridgeWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }
}
