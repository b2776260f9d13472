/*
 * Hosts a bundled local H5 page in a BridgeWebView and connects it to native code through named
 * bridge handlers. onCreate binds the views, then setupWebView copies five intent extras into a
 * CheckoutInfo, loads the page and pushes that object as JSON to the page's checkoutInfo handler.
 * The page calls back into native code to open a date picker, whose choice is sent back through
 * setCheckoutDate, and to report the outcome of the checkout. Both outcome handlers set RESULT_OK
 * with the relaod extra, post a RefreshEvent on the EventBus and finish, and one of them can also
 * open RoomDetailActivity for the returned room id.
 */
package com.oblabex.partner.component.activity.sale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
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
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.component.activity.room.RoomDetailActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.model.sales.CheckoutInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 挂账退房
 */
public class LeaseHangupCheckoutActivity extends BaseWebActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call; setupWebView hands it to
     * setupToolbar.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Returned from getBridgeWebView, so every bridge call in setupWebView depends on bind having
     * already run.
     */
    @BindView(R.id.wv)
    BridgeWebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up toolbar and wv in it, and
        // bind must come before setupWebView, which uses both fields.
        setContentView(R.layout.activity_common_h5);
        ButterKnife.bind(this);
        setupWebView();
    }

    private void setupWebView() {
        setupToolbar("退房不结账", toolbar);
        // Only the five extras read here reach the page, and a missing extra leaves its field
        // null; applyId and applyDate, which LeaseListActivity also puts into the intent, are not
        // read.
        CheckoutInfo checkoutInfo = new CheckoutInfo();
        checkoutInfo.signedOrderId = getIntent().getStringExtra("signedOrderId");
        checkoutInfo.acceptDate = getIntent().getStringExtra("acceptDate");
        checkoutInfo.roomAddress = getIntent().getStringExtra("roomAddress");
        checkoutInfo.renterName = getIntent().getStringExtra("renterName");
        checkoutInfo.renterPhone = getIntent().getStringExtra("renterPhone");
        loadH52("file:///android_asset/build/sales/hangup.html");
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());

        //传递参数
        getBridgeWebView().callHandler("checkoutInfo", getGson().toJson(checkoutInfo), null);

        //退房时间的选择框
        getBridgeWebView().registerHandler("checkoutTime", new BridgeHandler() {
            // The incoming data and callback are ignored; the picked date string is pushed to the
            // page's setCheckoutDate handler instead of being returned through function.
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                DatePickerDialog2 datePickerDialog2 = new DatePickerDialog2(LeaseHangupCheckoutActivity.this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        getBridgeWebView().callHandler("setCheckoutDate", date, null);
                    }
                });
                datePickerDialog2.show();
            }
        });

        //退房成功，更新列表
        getBridgeWebView().registerHandler("checkoutSuccess", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // Only the exact string success shows the dialog; any other value, including null,
                // is ignored and the screen stays open.
                if(TextUtils.equals("success", data)) {
                    AlertDialogs.showTipWithListener(LeaseHangupCheckoutActivity.this, "提示", "退房不结账操作成功，该房源已变成可出租", "确定", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Every exit path of this screen produces the same result code, relaod
                            // extra and RefreshEvent before finishing, so callers get one signal
                            // whichever outcome handler fired.
                            Intent intent = new Intent();
                            intent.putExtra("relaod", "reload");
                            setResult(Activity.RESULT_OK, intent);
                            EventBus.getDefault().post(new RefreshEvent());
                            finish();
                        }
                    });
                }
            }
        });

        //退房成功，去修改出租信息
        getBridgeWebView().registerHandler("checkoutEditRoom", new BridgeHandler() {
            @Override
            public void handle(String handlerName, final String data, ResponseCallback function) {
                // data carries the room id; a null or empty value shows no dialog and leaves the
                // screen open.
                if(!TextUtils.isEmpty(data)) {
                    // Both buttons close this screen in the same way; only the 去完善 button also
                    // opens the room detail screen.
                    AlertDialogs.showConfirmOrCancelDialog(LeaseHangupCheckoutActivity.this, "提示", "该房源已退房成功，但房源信息不全，补全信息后才能在官网展示", false, "确定", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            Intent intent = new Intent();
                            intent.putExtra("relaod", "reload");
                            setResult(Activity.RESULT_OK, intent);
                            EventBus.getDefault().post(new RefreshEvent());
                            finish();
                        }
                    }, "去完善", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            Intent intent = new Intent();
                            intent.putExtra("relaod", "reload");
                            setResult(Activity.RESULT_OK, intent);
                            EventBus.getDefault().post(new RefreshEvent());
                            finish();

                            // finish only marks the activity to close after this handler returns,
                            // so the following startActivity still runs; the id travels as a JSON
                            // object under roomInfo, e.g. data 123 becomes {"roomId":"123"}.
                            Intent intentRoom = new Intent(LeaseHangupCheckoutActivity.this, RoomDetailActivity.class);
                            Map<String, Object> map = new HashMap<>();
                            map.put("roomId", data);
                            intentRoom.putExtra("roomInfo", getGson().toJson(map));
                            startActivity(intentRoom);
                        }
                    });
                }
            }
        });
    }

    /**
     * Supplies wv to the base class; it returns null until ButterKnife.bind has run in onCreate.
     */
    @Override
    public BridgeWebView getBridgeWebView() {
        return wv;
    }
}
