/*
 * Startup screen that runs a chain of network calls and then routes the user. onCreate starts a
 * version check, and its result goes to handleUpdate, which may show an update dialog before
 * loadAppData fetches and saves app data. Whether that fetch succeeds or fails, checkLoginState
 * decides between forced logout, login, contract signing and the main screen. Each step is
 * continued from the previous step's callback, so a failed request falls through to the next step
 * instead of stopping startup. An updateState of 2, or any value other than 0 and 1, never reaches
 * loadAppData from this code.
 */
package com.oblabex.partner.component.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.magicwindow.MLinkAPIFactory;

import com.oblabex.partner.R;
import com.oblabex.partner.api.version.ApiService;
import com.oblabex.partner.base.api.AppApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dbs.DataStore;
import com.oblabex.partner.base.helper.FeatureSwitch;
import com.oblabex.partner.base.helper.UserManager;
import com.oblabex.partner.base.model.RespSignMogoContractStatus;
import com.oblabex.partner.base.model.db.ReqFindAppDD;
import com.oblabex.partner.base.model.db.RespFindAppDD;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.router.constant.RouteConstants;
import com.oblabex.partner.base.util.PermissionUtils;
import com.oblabex.partner.common.util.PrefsUtils;
import com.oblabex.partner.component.activity.user.LoginActivity;
import com.oblabex.partner.helper.AddHouseDialog;
import com.oblabex.partner.helper.AppUpdateUtils;
import com.oblabex.partner.helper.ContractHelper;
import com.oblabex.partner.model.updateapp.ReqAppUpdate;
import com.oblabex.partner.model.updateapp.RespAppVersionInfo;

public class LauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScreen(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launcher);

        loadAppVersion();
    }

    /**
     * Sends the installed version code and name to the version-check endpoint. A response goes to
     * handleUpdate, and an error skips straight to loadAppData, so a failed check is treated like
     * having no update.
     */
    private void loadAppVersion() {
        ReqAppUpdate req = new ReqAppUpdate();
        req.versionCode = PermissionUtils.getVersionCode(this);
        req.versionName = PermissionUtils.getVersionName(this);
        ApiClient.create(ApiService.class)
                .checkAppVersion(req)
                .d(new RequestTransformer<RespAppVersionInfo>())
                .a(new ResponseTransformer<RespAppVersionInfo>())
                .b(new LifecycleSubscriber<RespAppVersionInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(RespAppVersionInfo respAppVersionInfo) {
                        handleUpdate(respAppVersionInfo);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadAppData();
                    }
                });
    }

    /**
     * Chooses by updateState: null or 0 continues at once, 1 is an optional update, and 2 is a
     * forced update. No other value has a branch, so such a response leaves startup stopped here.
     */
    private void handleUpdate(final RespAppVersionInfo info) {
        if (info == null || info.updateState == 0) {
            loadAppData();
        } else if (info.updateState == 1) {
            // The optional update is offered only on Wi-Fi. Otherwise startup continues without
            // any dialog.
            if (AppUpdateUtils.isWifi(this)) {
                AddHouseDialog.show(this, info.updateState, info.details, new AddHouseDialog.ConfirmListener() {
                    @Override
                    public void onClick() {
                        // Both buttons of the optional dialog store the current time under
                        // requestUpdateAppTime and then continue startup. The update button also
                        // starts the download first.
                        PrefsUtils.putLong(LauncherActivity.this, "requestUpdateAppTime", System.currentTimeMillis());
                        loadAppData();
                    }
                }, new AddHouseDialog.UpdateListener() {
                    @Override
                    public void onClick() {
                        AppUpdateUtils.downloadUpdate(LauncherActivity.this, info);
                        PrefsUtils.putLong(LauncherActivity.this, "requestUpdateAppTime", System.currentTimeMillis());
                        loadAppData();
                    }
                });
            } else {
                loadAppData();
            }
        } else if (info.updateState == 2) {
            // The confirm listener is null and the update listener only downloads, so the forced
            // dialog gives no path on to loadAppData.
            AddHouseDialog.show(this, info.updateState, info.details, null, new AddHouseDialog.UpdateListener() {
                @Override
                public void onClick() {
                    AppUpdateUtils.downloadUpdate(LauncherActivity.this, info);
                }
            });
        }
    }

    /**
     * The stored app id is sent as deviceId and the response is saved in DataStore. Success and
     * error both lead to checkLoginState, so routing never waits on this data being present.
     */
    private void loadAppData() {
        String appId = DataStore.getInstance(this).getAppId();
        ReqFindAppDD req = new ReqFindAppDD();
        req.deviceId = appId;
        ApiClient.create(AppApi.class)
                .findAppDD(req)
                .d(new RequestTransformer<RespFindAppDD>())
                .a(new ResponseTransformer<RespFindAppDD>())
                .b(new LifecycleSubscriber<RespFindAppDD>(false, false) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(RespFindAppDD respFindAppDD) {
                        DataStore.getInstance(LauncherActivity.this).save(respFindAppDD);
                        checkLoginState();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        checkLoginState();
                    }
                });
    }

    private void checkLoginState() {
        // FeatureSwitch.needLogout decides whether the current session is dropped before any
        // routing happens.
        openMain(FeatureSwitch.needLogout());
    }

    private void openMain(boolean needLogout) {
        if (needLogout) {
            // Logs the user out before opening the login route, then finishes the activity so the
            // launcher is not left behind it.
            UserManager.getInstance().logout();
            Intent intent = new Intent(RouteConstants.LOGIN);
            startActivity(intent);
            finish();
        } else {
            routeUser();
        }
    }

    private void routeUser() {
        // The launch intent's data URI is read once and kept for later. For logged-in users it
        // goes to MLink routing, and for logged-out users it travels inside the login intent.
        final Uri uri = getIntent().getData();
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().user.userType == 0) {
                // Logged-in users of type 0 must wait for an asynchronous contract check before
                // the next screen is chosen. Other logged-in users go straight to the main screen.
                ContractHelper.checkContract(new ActivitySubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        handleStatus((RespSignMogoContractStatus) o);
                    }

                    public void handleStatus(RespSignMogoContractStatus respData) {
                        // 如果合同没签，提示签署
                        if (respData.hasSignMogoContract) {
                            startActivity(new Intent(RouteConstants.MAIN));
                        } else {
                            // An unsigned contract opens the signing route with forceFlag as
                            // ca_sign and the online and end dates as extras.
                            Intent intent = new Intent(RouteConstants.CA_SIGN);
                            intent.putExtra("ca_sign", respData.forceFlag);
                            intent.putExtra("online_date", respData.onlineDate);
                            intent.putExtra("end_date", respData.endDate);
                            startActivity(intent);
                        }
                        // The deep link is handed to MLink only after the next screen has been
                        // started. The non-contract branch below keeps the same order.
                        if (null != uri) {
                            MLinkAPIFactory.createAPI(LauncherActivity.this).router(LauncherActivity.this, uri);
                        }
                        finish();
                    }
                });
                // Returning here skips the finish below, so that this activity finishes only
                // inside handleStatus, after the contract status has arrived.
                return;
            } else {
                startActivity(new Intent(RouteConstants.MAIN));

                if (null != uri) {
                    MLinkAPIFactory.createAPI(this).router(this, uri);
                }
            }
        } else {
            startActivity(LoginActivity.createIntent(this, uri));
        }

        finish();
    }

}
