/*
 * Shows a room's detail page as a bundled HTML page inside a bridge web view and answers the
 * page's bridge calls. The page reports the room data and its rental state, and asks for native
 * dialogs that edit the price, door number or remark, for lease screens, or for a change to the
 * rental flag. Each change that succeeds reloads the page and records the changed field in
 * editRoomInfo, and the toolbar menu deletes the room. On finish, a recorded change is handed back
 * to the caller as JSON under "changeRoomInfo" with RESULT_OK.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.api.room.RoomApi;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.ApiClient;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.component.dialog.RemarkDialog;
import com.oblabex.partner.business.room.view.fragment.DisperseFlatRoomNumDialogFragment;
import com.oblabex.partner.business.room.view.fragment.DisperseFlatRoomSalePriceDialogFragment;
import com.oblabex.partner.model.room.EditRoomInfoVo;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.room.req.ReqEditDisperseFlatRoomNum;
import com.oblabex.partner.model.room.req.ReqEditRoomRemark;
import com.oblabex.partner.model.room.req.ReqRoomId;

import java.util.Map;

public class RoomFSDetailActivity extends BaseWebActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * All bridge handlers and page reloads go through this view, and getBridgeWebView returns it.
     */
    BridgeWebView webView;
    /**
     * Filled only by the page's roomDetail call, not from the intent, so the handlers that read
     * roomId, salePrice, building or roomRemark depend on that call having arrived first.
     */
    RoomInfoVo roomInfo;
    // -1 未知，1 未出租，0 已出租
    int unrentState = -1;
    /**
     * 编辑的房间信息
     */
    EditRoomInfoVo editRoomInfo = new EditRoomInfoVo();
    /**
     * Read from the intent's roomInfo JSON in parseRoomInfo and sent to the page as text, separate
     * from the numeric roomInfo.roomId.
     */
    String roomId;

    /**
     * Created on first use by getRemarkDialog and then reused, so its starting text is the remark
     * roomInfo held at that moment.
     */
    RemarkDialog remarkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_toolbar_webview);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it passes the bound toolbar to setupToolbar, and
        // before callHandler because it sets roomId.
        parseRoomInfo();
        // The web view has no @BindView, so it is looked up here, before getBridgeWebView() is used.
        webView = (BridgeWebView) findViewById(R.id.webView);
        loadH52("file:///android_asset/build/roomview/detail.html");

        // Any message the page sends under a name not registered below goes to a
        // DefaultBridgeHandler.
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        // Sends the intent's room id to the page under the name roomId, with no callback for a
        // reply.
        getBridgeWebView().callHandler("roomId", roomId, null);

        // 房间详情
        webView.registerHandler("roomDetail", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                // Replaces roomInfo with the page's JSON; a roomUnrentFlag of true gives state 1
                // and false gives state 0.
                roomInfo = getGson().fromJson(data, RoomInfoVo.class);
                unrentState = roomInfo.roomUnrentFlag ? 1 : 0;
            }
        });
        // 修改租金
        webView.registerHandler("fsRoomPrice", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                // Only a rented room (state 0) is refused; any other state, including the unknown
                // -1, opens the price dialog.
                if (unrentState == 0) {
                    ToastUtils.showToast("此房间已出租，不可编辑");
                    return;
                }
                DisperseFlatRoomSalePriceDialogFragment priceDialog = DisperseFlatRoomSalePriceDialogFragment.newInstance(roomInfo.roomId, roomInfo.salePrice);
                priceDialog.setSaveListener(new DisperseFlatRoomSalePriceDialogFragment.PriceSaveListener() {
                    @Override
                    public void onSuccess(String salePrice) {
                        // After the dialog saves, the page is reloaded and the new price is
                        // recorded so that finish can report it to the caller.
                        webView.reloadPage();
                        editRoomInfo.roomId = String.valueOf(roomInfo.roomId);
                        editRoomInfo.roomPrice = String.valueOf(salePrice);
                    }
                });
                priceDialog.show(RoomFSDetailActivity.this);
            }
        });
        // 修改门牌号
        webView.registerHandler("fsRoomNum", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                if (unrentState == 0) {
                    ToastUtils.showToast("此房间已出租，不可编辑");
                    return;
                }
                // Unlike the price handler, this dialog opens only for state 1, so while the state
                // is still -1 nothing happens.
                if (unrentState == 1) {
                    DisperseFlatRoomNumDialogFragment numDialog = DisperseFlatRoomNumDialogFragment.newInstance(roomInfo.roomId, roomInfo.building, roomInfo.unit, roomInfo.flatsRoomNum, roomInfo.roomAlias);
                    numDialog.setSaveListener(new DisperseFlatRoomNumDialogFragment.RoomNumSaveListener() {
                        @Override
                        public void onRoomNumSaved(ReqEditDisperseFlatRoomNum roomNum) {
                            // Only the room id and the new alias are recorded for the caller, even
                            // though the dialog was also given building, unit and door number.
                            webView.reloadPage();
                            editRoomInfo.roomId = String.valueOf(roomInfo.roomId);
                            editRoomInfo.roomAlias = roomNum.roomAlias;
                        }
                    });
                    numDialog.show(RoomFSDetailActivity.this);
                }
            }
        });
        // 修改备注
        webView.registerHandler("remark", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                // Confirming the dialog calls saveRemark, which is the only path that saves a
                // remark.
                getRemarkDialog().show();
            }
        });
        // 更新房间出租状态
        webView.registerHandler("roomUnrentFlag", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                // The page sends the new state as text, and DateUtils.toInt turns it into the int
                // that later checks use; the same value is recorded as roomStatus for finish.
                unrentState = DateUtils.toInt((Object) data);
                editRoomInfo.roomId = String.valueOf(roomInfo.roomId);
                editRoomInfo.roomStatus = String.valueOf(unrentState);
            }
        });
        webView.registerHandler("enterLease", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                Intent intent = new Intent(RouteConstants.ENTER_LEASE);
                // Passes the numeric id from roomInfo, not the string read from the intent.
                intent.putExtra("roomId", roomInfo.roomId);
                startActivity(intent);
            }
        });
        webView.registerHandler("leaseDetail", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                Intent intent = new Intent(RouteConstants.LEASE_DETAIL);
                // The page's data string is passed on as the lease order id, and onActivityResult
                // reloads the page when that screen returns RESULT_OK.
                intent.putExtra("signOrderId", data);
                startActivityForResult(intent, 0);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem item = menu.findItem(R.id.action_operate);
        // Relabels the shared menu's action_operate item so that it reads as deleting the listing.
        item.setTitle("删除房源");
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {
            // Deletion is refused for a rented room and asks for confirmation for an unrented one;
            // while the state is still -1, tapping the item does nothing.
            if (unrentState == 0) {
                ToastUtils.showToast("已出租房源不可删除");
            } else if (unrentState == 1) {
                AlertDialogs.showConfirmOrCancelDialog(this, "删除房源", "确认删除此房源？", true, "确认", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        deleteRoom();
                    }
                }, "取消", null);
            }
        }
        // The tap is still passed to the superclass, and its result is reported to VdsAgent before
        // it is returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    private void parseRoomInfo() {
        // The extra is read as a flat string map, where roomId is kept and building, unit and
        // flatsRoomNum make up the toolbar title.
        String roomInfoJson = getIntent().getStringExtra("roomInfo");
        Map<String, String> params = JsonUtils.toMap(roomInfoJson);
        roomId = params.get("roomId");

        StringBuilder sb = new StringBuilder();
        // A part is added only when it is non-empty and is not the text "null" in any letter case;
        // for example, building "3", unit "NULL" and room "201" give "3栋201号".
        if (!TextUtils.isEmpty(params.get("building")) && !params.get("building").toLowerCase().equals("null")) {
            sb.append(params.get("building"));
            sb.append("栋");
        }

        if (!TextUtils.isEmpty(params.get("unit")) && !params.get("unit").toLowerCase().equals("null")) {
            sb.append(params.get("unit"));
            sb.append("单元");
        }

        if (!TextUtils.isEmpty(params.get("flatsRoomNum")) && !params.get("flatsRoomNum").toLowerCase().equals("null")) {
            sb.append(params.get("flatsRoomNum"));
            sb.append("号");
        }
        setupToolbar(sb.toString(), toolbar);
    }

    private RemarkDialog getRemarkDialog() {
        // The dialog is built once, with the remark held when it is first shown, and later calls
        // reuse it.
        if (remarkDialog == null) {
            remarkDialog = new RemarkDialog(this, roomInfo.roomRemark, new RemarkDialog.OnRemarkListener() {
                @Override
                public void onRemarkConfirmed(String remark) {
                    saveRemark(remark);
                }
            });
        }
        return remarkDialog;
    }

    private void saveRemark(String remark) {
        ReqEditRoomRemark rb = new ReqEditRoomRemark();
        rb.roomId = roomInfo.roomId;
        rb.remark = remark;

        // On success the dialog is closed and the page reloaded; a remark change is not recorded
        // in editRoomInfo, so on its own it sends no result to the caller.
        ApiClient.getService(RoomApi.class).editRoomRemark(rb).map(new ApiResultFilter())
                .compose(new ResponseTransformer())
                .subscribe(new ActivitySubscriber<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        remarkDialog.dismiss();
                        webView.reloadPage();
                    }
                });
    }

    private void deleteRoom() {
        // On success the room id and isDel "1" are recorded before finish, so the caller receives
        // the deletion in the result.
        ReqRoomId rb = new ReqRoomId(roomInfo.roomId);
        ApiClient.getService(RoomApi.class).deleteRoom(rb)
                .map(new ApiResultFilter())
                .compose(new ResponseTransformer())
                .subscribe(new ActivitySubscriber<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        editRoomInfo.roomId = String.valueOf(roomInfo.roomId);
                        editRoomInfo.isDel = String.valueOf(1);
                        RoomFSDetailActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any screen started for a result reloads the page, whatever the request
        // code.
        if (resultCode == RESULT_OK) {
            webView.reloadPage();
        }
    }

    @Override
    public void finish() {
        // The result is set only when some change has recorded a room id; otherwise the caller
        // gets Android's default RESULT_CANCELED with no data.
        if (editRoomInfo != null && !TextUtils.isEmpty(editRoomInfo.roomId)) {
            // 整理参数
            Bundle bundle = new Bundle();
            bundle.putString("changeRoomInfo", getGson().toJson(editRoomInfo));
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
