/*
 * Exposes native device features to a web page's JavaScript through methods tagged with @JSMethod
 * and a wk-prefixed name, each taking the page's argument string and a listener to answer through.
 * The general features (QR scan, user info, image saving, location, HTTP proxying, opening the
 * browser) reply on a WebViewListener: onPageStarted for results and onReceivedError with a
 * numeric code for failures. The Bluetooth features hand their work to the BluetoothService
 * singleton. They reply on a StringListener with Gson-serialised JSON: a StatusCallBack carrying a
 * success or fail callback id for one-shot results, or a NonStatusCallBack carrying a complete
 * callback id for repeated events. Subclasses supply page-stack, login, dialog, preview and share
 * handling and the bitmap, location and user data. The constructor subscribes to RxEventBus for
 * JSEvent and starts a two-thread pool, and onDestroy must run to release both and shut Bluetooth
 * down.
 */
package com.garmetor.hybrid.mgjsservice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garmetor.hybrid.mgbluetooth.BluetoothService;
import com.garmetor.hybrid.mgbluetooth.BluetoothUtils;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicChangeListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicNotifyListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicReadListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicWriteListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDisConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDiscoveredServiceListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BluetoothOnOffStateCallBack;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.ScanBluetoothCallBack;
import com.garmetor.hybrid.mgbluetooth.model.BleCharacteristic;
import com.garmetor.hybrid.mgbluetooth.model.BleDevice;
import com.garmetor.hybrid.mgbluetooth.model.BleProperties;
import com.garmetor.hybrid.mgbluetooth.model.BluetoothStatus;
import com.garmetor.hybrid.mgbluetooth.model.NonStatusCallBack;
import com.garmetor.hybrid.mgbluetooth.model.RespCharacteristics;
import com.garmetor.hybrid.mgbluetooth.model.RespDevice;
import com.garmetor.hybrid.mgbluetooth.model.RespDevices;
import com.garmetor.hybrid.mgbluetooth.model.RespService;
import com.garmetor.hybrid.mgbluetooth.model.RespServices;
import com.garmetor.hybrid.mgbluetooth.model.StatusCallBack;
import com.garmetor.hybrid.mgjsservice.model.AlertDialogBean;
import com.garmetor.hybrid.mgjsservice.model.ImagePreviewBean;
import com.garmetor.hybrid.mgjsservice.model.LocationBean;
import com.garmetor.hybrid.mgjsservice.model.ScanResultBean;
import com.garmetor.hybrid.mgjsservice.model.ShareInfoBean;
import com.garmetor.hybrid.mgjsservice.model.UserBean;
import com.garmetor.hybrid.mgscancode.ScanCodeLauncher;
import com.garmetor.hybrid.mgscancode.tools.callback.ScanResultCallback;
import com.garmetor.hybrid.mgwebkit.JsBridgeHandler;
import com.garmetor.hybrid.mgwebkit.StringListener;
import com.garmetor.hybrid.mgwebkit.WebViewListener;
import com.garmetor.hybrid.mgwebkit.model.JSBluetooth;
import com.garmetor.hybrid.mgwebkit.model.JSEvent;
import com.garmetor.hybrid.mgwebkit.p.JSMethod;
import com.garmetor.hybrid.mgwebkit.p.Permission;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.business.webkit.jsbridge.model.HttpResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract bridge base whose two fields are set in the constructor and released in onDestroy, so
 * every instance must be destroyed to end its bus subscription and worker threads.
 */
public abstract class MGJSService extends JsBridgeHandler {

    /**
     * Fixed pool of two worker threads used only by imageSave, so image downloads and file writes
     * run off the calling thread; at most two saves run at once and further ones wait in the
     * queue.
     */
    private ExecutorService mCachedThreadPool;
    /**
     * Handle to the RxEventBus subscription, kept so onDestroy can dispose it; set to null once
     * disposed.
     */
    private Disposable disposable;

    public MGJSService() {
        // Every JSEvent posted on the bus goes to callJsEvent; because postJSEvent posts to this
        // same bus, an event posted by any instance also reaches this one through here.
        disposable = RxEventBus.getInstance().subscribe(JSEvent.class, new Consumer<JSEvent>() {
            @Override
            public void accept(JSEvent jsEvent) {
                callJsEvent(jsEvent);
            }
        }, new Consumer<Throwable>() {
            // Errors from the subscription are ignored here: nothing is logged and nothing reaches
            // the page.
            @Override
            public void accept(Throwable throwable) {
            }
        });
        // Created once per instance; onDestroy shuts it down, after which imageSave can no longer
        // queue work.
        mCachedThreadPool = Executors.newFixedThreadPool(2);
    }

    /*******************************   JS 服务管理相关方法   ************************************/

    /*-------------------------------   必须要实现的協議方法　--------------------------------*/


    /**
     * 清空navigator stack  至指定位置
     *
     * @param index    0 代表清空所有页面，1代表至少要保留一个页面
     * @param callback 页面回调对象
     */
    @JSMethod("wkClearTop")
    public abstract void clearTop(int index, WebViewListener callback);

    /**
     * 调用扫码
     * @param json 保留字段，未使用
     * @param callback 页面回调对象
     */
    @JSMethod("wkGetQRInfo")
    @Permission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    private void getQRInfo(String json, final WebViewListener callback) {
        // The scanner runs asynchronously; the page's answer is sent later from one of the two
        // callbacks below, not from this method.
        ScanCodeLauncher.getInstance().start(getContext(), new ScanResultCallback() {
            @Override
            public void onResult(String width, String height) {
                // A null callback means the page wants no reply, so the result is dropped.
                if (callback == null) {
                    return;
                }
                // Any result arriving through onResult is reported to the page as scan failure
                // code 1003, whatever its two arguments hold.
                callback.onReceivedError(1003, "扫码失败！");
            }

            @Override
            public void onResultWithExtra(String data, String uri, String qrinfo) {
                // Same null guard as in onResult: without a listener the scanned data is
                // discarded.
                if (callback == null) {
                    return;
                }
                // A null or empty qrinfo sends nothing at all, so the page then gets neither a
                // result nor an error from this scan.
                if (!TextUtils.isEmpty(qrinfo)) {
                    ScanResultBean resultBean = new ScanResultBean();
                    resultBean.qrinfo = qrinfo;
                    // The reply is a ScanResultBean serialised by Gson, a JSON object carrying the
                    // scanned qrinfo text.
                    callback.onPageStarted(new Gson().toJson(resultBean));
                }
            }
        });
    }

    /**
     * 获取登录状态
     *
     * @param callback 页面回调对象
     */
    @JSMethod("wkLogin")
    public abstract void login(final WebViewListener callback);

    /**
     * 退出登录
     *
     * @param json     保留字段，未使用
     * @param callback 页面回调对象
     */
    @JSMethod("wkLogout")
    public abstract void logout(String json, final WebViewListener callback);


    /**
     * 对话框
     *
     * @param dialog   指定对话框类型 0（普通对话框）、1（选择对话框）
     * @param callback 页面回调对象
     */
    @JSMethod("wkDialog")
    public abstract void dialog(AlertDialogBean dialog, final WebViewListener callback);

    /**
     * 获取用户信息
     *
     * @param json     保留字段，未使用
     * @param callback 页面回调对象
     */
    @JSMethod("wkUserInfo")
    public void getUserInfo(String json, WebViewListener callback) {
        // With no listener there is nobody to answer, so the subclass hook is not even called.
        if (callback == null) {
            return;
        }
        // The subclass hook decides support: returning null means user info is unavailable and is
        // reported as error 1003 instead of an empty object.
        UserBean userBean = getUserBean();
        if (userBean == null) {
            callback.onReceivedError(1003, "暂不支持获取用户信息！");
            return;
        }
        Gson gson = new Gson();
        // The UserBean is sent as its Gson JSON form through the success path.
        callback.onPageStarted(gson.toJson(userBean));
    }

    /*-------------------------------  非必须要实现的協議方法　------------------------------*/

    /**
     * 保存本地图片
     *
     * @param url      图片url
     * @param callback 页面回调对象
     */
    @JSMethod(value = "wkImageSave", sync = true)
    @Permission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void imageSave(final String url, final WebViewListener callback) {
        // The method returns at once; saving happens on a pool thread, and the listener is called
        // from that thread rather than the caller's.
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the finally block can close it on every exit path.
                FileOutputStream outputStream = null;
                try {
                    // The subclass fetches the bitmap here on the worker thread, so a blocking
                    // download does not hold up the caller.
                    Bitmap bitmap = getBitmap(url);
                    if (bitmap == null) {
                        // A null bitmap is reported as error 1000 and no file is created.
                        callback.onReceivedError(1000, "图片下载失败！");
                        return;
                    }
                    // The target is <public Pictures dir>/<app_name string>/<current time in
                    // millis>.jpg, so each save gets a new file named after the moment it was
                    // written.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                            File.separator +
                            getContext().getString(R.string.app_name) +
                            File.separator +
                            System.currentTimeMillis() + ".jpg";
                    // Despite its name, dir holds the target file; its parent is the per-app
                    // folder, which mkdirs creates on the first save.
                    File dir = new File(path);
                    if (!dir.getParentFile().exists()) {
                        dir.getParentFile().mkdirs();
                    }
                    outputStream = new FileOutputStream(dir);
                    // Written as JPEG at quality 100, the top of the 0 to 100 scale, whatever
                    // format the source image had.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    String[] paths = new String[]{path};
                    // Asks the media scanner to index the new file so gallery apps can list it;
                    // the null MIME types and null listener mean no completion notice comes back.
                    MediaScannerConnection.scanFile(getContext(), paths, null, null);
                    JSONObject result = new JSONObject();
                    result.put("path", path);
                    // On success the page receives a JSON object with a single path field holding
                    // the absolute file path.
                    callback.onPageStarted(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, from creating the folder or file, compressing or building the
                    // JSON, is reported as error 1000 with the exception's message.
                    callback.onReceivedError(1000, e.getMessage());
                } finally {
                    // Runs on every exit, including the early return for a null bitmap, where the
                    // stream was never opened and stays null.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取位置信息
     *
     * @param json     保留字段，未使用
     * @param callback 页面回调对象
     */
    @JSMethod("wkLocation")
    @Permission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE})
    public void getLocation(String json, WebViewListener callback) {
        // No listener means no reply is possible, so the location lookup is skipped.
        if (callback == null) {
            return;
        }
        // This calls the subclass's no-argument getLocation hook, not this method recursively; a
        // null result means location is unsupported and yields error 1003.
        LocationBean bean = getLocation();
        if (bean == null) {
            callback.onReceivedError(1003, "暂不支持获取位置信息！");
            return;
        }
        // The LocationBean is returned as its Gson JSON form.
        callback.onPageStarted(new Gson().toJson(bean));
    }

    /**
     * 图片预览
     *
     * @param bean     预览图片信息对象
     * @param callback 页面回调对象
     */
    @JSMethod("wkImagePreview")
    public abstract void imagePreview(ImagePreviewBean bean, final WebViewListener callback);

    /**
     * 分享接口
     *
     * @param shareInfoBeans 分享信息对象
     * @param callback       页面回调对象
     */
    @JSMethod("wkShare")
    public abstract void share(ShareInfoBean[] shareInfoBeans, final WebViewListener callback);

    /**
     * Proxies an HTTP call for the page through the native client; the argument must be JSON such
     * as {"url":"...","method":"get","params":{"page":"2"}}.
     */
    @JSMethod("wkApiRequest")
    public void apiRequest(String json, final WebViewListener callback) {
        try {
            JSONObject j = new JSONObject(json);
            // getString throws JSONException when url or method is missing, which the catch below
            // reports as error 1003.
            String url = j.getString("url");
            String method = j.getString("method");
            JSONObject params = null;
            JSONArray array = null;
            // params is optional; names() gives null for an empty object as well as here when
            // params is absent, and null means no request parameters are added.
            if (j.has("params")) {
                params = j.getJSONObject("params");
                array = params.names();
            }

            // The method name is compared case-insensitively; any value other than get or post,
            // such as put, matches neither branch and the page gets no reply.
            if (method.equalsIgnoreCase("get")) {
                GetRequest request = MGSimpleHttp.get(url);
                // Every proxied request, GET or POST, carries the Janus-Platform header with value
                // Mobile_H5.
                request.headers("Janus-Platform", "Mobile_H5");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        String name = array.getString(i);
                        // getString converts non-string values to text, so {"page":2} sends
                        // page=2, and a nested object is sent as its JSON text.
                        request.params(name, params.getString(name));
                    }
                }
                // execute is asynchronous; the reply arrives later through one of the two callback
                // methods.
                request.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            // Failures come back through onPageStarted, not onReceivedError, as a
                            // Gson-serialised HttpResponse built from the exception's code and
                            // message, so the page must read the body to see that the request
                            // failed.
                            callback.onPageStarted(new Gson().toJson(new HttpResponse(e.getCode(), e.getMessage())));
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            // The server's response body is passed to the page unchanged, with no
                            // wrapping.
                            callback.onPageStarted(data);
                        }
                    }
                });
            } else if (method.equalsIgnoreCase("post")) {
                // The POST path builds the request the same way as GET, with the same header and
                // the same parameter copying.
                PostRequest request = MGSimpleHttp.post(url);
                request.headers("Janus-Platform", "Mobile_H5");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        String name = array.getString(i);
                        request.params(name, params.getString(name));
                    }
                }
                request.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            // As in the GET branch, transport errors reach the page as a
                            // serialised HttpResponse on the success path.
                            callback.onPageStarted(new Gson().toJson(new HttpResponse(e.getCode(), e.getMessage())));
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            // The raw response body is returned as is.
                            callback.onPageStarted(data);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            // Only parsing failures land here, from a malformed argument, a missing url or method,
            // or a params entry that cannot be read; failures inside the async callbacks are not
            // caught by this block.
            e.printStackTrace();
            if (callback != null) {
                callback.onReceivedError(1003, "参数错误！");
            }
        }
    }

    /**
     * 通过系统浏览器打开网页
     *
     * @param json     要打开的URL
     * @param callback 页面回调对象
     */
    @JSMethod("wkOpeWebBrowser")
    protected void opeWebBrowser(String json, WebViewListener callback) {
        // The argument is the URL itself, not JSON; it is parsed straight into the VIEW intent's
        // data.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(json));
        // NEW_TASK lets the activity start from a context that is not an Activity, which Android
        // otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException
        // and the reply below is not sent.
        getContext().startActivity(intent);
        if (callback != null) {
            // The page gets an empty string once the browser intent has been sent; it does not
            // wait for the page to load.
            callback.onPageStarted("");
        }
    }

    /*
     * -----------------------------    数据返回相关    --------------------------------
     * */

    /**
     * JS 事件发送
     */
    @Override
    protected void postJSEvent(JSEvent event) {
        // After the base class handles the event, it is also posted on the bus, where the
        // constructor's subscriber in each live instance, this one included, passes it to
        // callJsEvent.
        super.postJSEvent(event);
        RxEventBus.getInstance().post(event);
    }

    /**
     * 根据图片URL获取图片对象
     *
     * @return 图片对象
     */
    public abstract Bitmap getBitmap(String url);

    /**
     * 获取位置信息
     *
     * @return 位置信息对象
     */
    public abstract LocationBean getLocation();

    /**
     * 获取当前用户信息
     *
     * @return 用户信息对象
     */
    public abstract UserBean getUserBean();


    /*******************************   JS 蓝牙管理   ************************************/

    /**
     * 获取本机蓝牙适配器状态
     * <p>
     * （获取本机是否打开蓝牙，并支持BLE、并打开设置）
     * <p>
     * 返回蓝牙适配器是否可用
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkGetBluetoothAdapterState")
    protected void getBluetoothAdapterState(String json, StringListener stringListener) {
        // The adapter state is read even when there is no listener; codes map as 0 unavailable, 1
        // on and idle, 2 off, 3 on and discovering.
        int state = BluetoothService.getInstance()._getBluetoothAdapterState();
        if (stringListener != null) {
            // Parsed only to get the callback ids that tell the page which of its handlers to run.
            JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
            StatusCallBack statusCallBack = new StatusCallBack();

            BluetoothStatus status = new BluetoothStatus();
            // State 0 is the only failure case: BLE is marked unsupported with error 10001 and a
            // fixed message.
            if (state == 0) {
                status.isSupportBLE = false;
                status.error = 10001;
                status.errorMessage = "当前蓝牙适配器不可用";
            } else if (state == 1) {
                status.available = true;
                status.discovering = false;
            } else if (state == 2) {
                status.available = false;
                status.discovering = false;
            } else if (state == 3) {
                status.available = true;
                status.discovering = true;
            }
            // Every nonzero state, including 2 where the adapter is off, counts as success; an
            // unknown code also succeeds, with the status left at its defaults.
            if (state != 0) {
                // 初始化SDK成功
                statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                statusCallBack.success = status;
            } else {
                // 初始化SDK失败
                statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                statusCallBack.fail = status;
            }
            // For example, state 3 yields a StatusCallBack whose success status has available and
            // discovering both true, under the page's success callback id.
            String backCallBack = new Gson().toJson(statusCallBack);
            stringListener.onString(backCallBack);
        }
    }

    /**
     * 蓝牙适配器状态变化
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkOnBluetoothAdapterStateChange")
    protected void onBluetoothAdapterStateChange(String json, StringListener stringListener) {
        // Registers on/off handlers with the context, but both are empty and the listener is never
        // used, so the page gets no reply and no state-change events from here.
        BluetoothService.getInstance()._onBluetoothAdapterStateChange(getContext(), new BluetoothOnOffStateCallBack() {
            @Override
            public void onStateOn() {
                // 蓝牙适配器开启
            }

            @Override
            public void onStateOff() {
                // 蓝牙适配器关闭
            }
        });
    }

    /**
     * 初始化SDK
     * <p>
     * 返回是否支持BLE
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkOpenBluetoothAdapter")
    protected void opeBluetoothAdapter(String json, StringListener stringListener) {
        // Opening the adapter happens before the listener check, so the adapter is opened even
        // when the page wants no answer.
        boolean isOpen = BluetoothService.getInstance()._openBluetoothAdapter(getContext());
        if (stringListener != null) {
            JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
            StatusCallBack statusCallBack = new StatusCallBack();

            BluetoothStatus status = new BluetoothStatus();
            // isSupportBLE mirrors whether opening succeeded, in both the success and the fail
            // payload.
            status.isSupportBLE = isOpen;
            if (isOpen) {
                statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                statusCallBack.success = status;
            } else {
                statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                // Failure to open reuses error code 10001, the same code getBluetoothAdapterState
                // uses for an unavailable adapter.
                status.error = 10001;
                status.errorMessage = "当前蓝牙适配器不可用";
                statusCallBack.fail = status;
            }
            String backCallBack = new Gson().toJson(statusCallBack);
            stringListener.onString(backCallBack);
        }
    }

    /**
     * 关闭JS调用蓝牙服务
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkCloseBluetoothAdapter")
    protected void closeBluetoothAdapter(String json, StringListener stringListener) {
        // Closes Bluetooth without sending the page any reply, success or failure.
        BluetoothService.getInstance()._closeBluetoothAdapter();
    }

    /**
     * 扫描手机系统中传统蓝牙
     * <p>
     * 返回扫描传统蓝牙列表
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkGetBluetoothDevices")
    @SuppressLint("MissingPermission")
    protected void getBluetoothDevices(String json, StringListener stringListener) {
        // The device list is fetched before the listener check, so the lookup runs even without a
        // listener.
        ArrayList<BleDevice> foundDevices = BluetoothService.getInstance()._getBluetoothDevices();
        if (stringListener != null) {
            JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
            StatusCallBack statusCallBack = new StatusCallBack();
            RespDevices respDevices = new RespDevices();

            ArrayList<RespDevice> devices = new ArrayList<>();
            // Each BleDevice becomes a RespDevice holding its name, advertised local name, signal
            // strength and address.
            for (int i = 0; i < foundDevices.size(); i++) {
                RespDevice respDevice = new RespDevice();
                BleDevice bleDevice = foundDevices.get(i);
                respDevice.deviceName = bleDevice.device.getName();
                // From Lollipop on, the local name comes from the advertising scan record; older
                // versions have no such record and fall back to the device name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    respDevice.localName = bleDevice.scanRecord.getDeviceName();
                } else {
                    respDevice.localName = bleDevice.device.getName();
                }
                respDevice.RSSI = bleDevice.rssi;
                // The hardware address serves as deviceId, the value the page later passes to
                // connect, disconnect and service lookups.
                respDevice.deviceId = bleDevice.device.getAddress();
                devices.add(respDevice);
            }
            respDevices.devices = devices;

            // Always a success reply; when nothing was found the devices list is empty rather than
            // a failure.
            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
            statusCallBack.success = respDevices;
            String backCallBack = new Gson().toJson(statusCallBack);
            stringListener.onString(backCallBack);
        }
    }

    /**
     * 扫描手机系统传统蓝牙变化
     * <p>
     * 返回扫描传统蓝牙列表
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkOnBluetoothDeviceFound")
    protected void onBluetoothDeviceFound(String json, StringListener stringListener) {
        // Parsed once and captured by the callback, so every later onFound batch reports under the
        // same complete callback id.
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        // Only onFound reaches the page; the discovery start and finish callbacks below just write
        // to the log.
        BluetoothService.getInstance()._onBluetoothAdapterDiscovery(new ScanBluetoothCallBack() {
            @Override
            public void onDiscoveryStarted() {
                Log.d("MGJSService", "onDiscoveryStarted");
            }

            @Override
            public void onDiscoveryFinished() {
                Log.d("MGJSService", "onDiscoveryFinished");
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onFound(ArrayList<BleDevice> foundDevices) {
                if (stringListener != null) {
                    // Found devices are a repeating event, so they use NonStatusCallBack with the
                    // complete id rather than success or fail ids.
                    NonStatusCallBack statusCallBack = new NonStatusCallBack();
                    RespDevices respDevices = new RespDevices();

                    ArrayList<RespDevice> devices = new ArrayList<>();
                    // Same RespDevice mapping as in getBluetoothDevices, including the Lollipop
                    // check for the local name.
                    for (int i = 0; i < foundDevices.size(); i++) {
                        RespDevice respDevice = new RespDevice();
                        BleDevice bleDevice = foundDevices.get(i);
                        respDevice.deviceName = bleDevice.device.getName();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            respDevice.localName = bleDevice.scanRecord.getDeviceName();
                        } else {
                            respDevice.localName = bleDevice.device.getName();
                        }
                        respDevice.RSSI = bleDevice.rssi;
                        respDevice.deviceId = bleDevice.device.getAddress();
                        devices.add(respDevice);
                    }
                    respDevices.devices = devices;

                    // Each batch is sent as a separate message, so the page may receive this
                    // callback id many times.
                    statusCallBack.completeCallBackId = jsBluetooth.completeCallBackId;
                    statusCallBack.callback = respDevices;
                    String backCallBack = new Gson().toJson(statusCallBack);
                    stringListener.onString(backCallBack);
                }

            }
        });
    }

    /**
     * 搜索蓝牙设备
     * <p>
     * 返回搜索到得蓝牙列表
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @Permission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @JSMethod("wkStartBluetoothDevicesDiscovery")
    protected void startBluetoothDevicesDiscovery(String json, StringListener stringListener) {
        // Defaults apply only when parsing returns null: no service filter, duplicates off,
        // interval 0 and auto stop after 60, in whatever unit BluetoothService expects.
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        String serviceId = "";
        Boolean allowDuplicates = false;
        Long interval = 0L;
        Long autoStopTime = 60L;
        // When parsing succeeds, all four fields overwrite their defaults, even fields the page
        // left out.
        if (jsBluetooth != null) {
            serviceId = jsBluetooth.serviceId;
            allowDuplicates = jsBluetooth.allowDuplicatesKey;
            interval = jsBluetooth.interval;
            autoStopTime = jsBluetooth.autoStopTime;
        }

        // Discovery settings and the result callback go to BluetoothService, which decides how
        // often onFound fires and when scanning stops.
        BluetoothService.getInstance()._startBluetoothDevicesDiscovery(getContext(), serviceId, allowDuplicates, interval,
                autoStopTime, new ScanBluetoothCallBack() {
                    @Override
                    public void onDiscoveryStarted() {
                        // Start and finish events are only logged and are not forwarded to the
                        // page.
                        Log.e("DevicesDiscovery", "onDiscoveryStarted");
                    }

                    @Override
                    public void onDiscoveryFinished() {
                        Log.d("MGJSService", "onDiscoveryFinished");
                    }

                    @Override
                    @SuppressLint("MissingPermission")
                    public void onFound(ArrayList<BleDevice> foundDevices) {
                        if (stringListener != null) {
                            NonStatusCallBack statusCallBack = new NonStatusCallBack();
                            RespDevices respDevices = new RespDevices();

                            ArrayList<RespDevice> devices = new ArrayList<>();
                            // Same RespDevice mapping as the other discovery paths, so the page
                            // sees one device format across all of them.
                            for (int i = 0; i < foundDevices.size(); i++) {
                                RespDevice respDevice = new RespDevice();
                                BleDevice bleDevice = foundDevices.get(i);
                                respDevice.deviceName = bleDevice.device.getName();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    respDevice.localName = bleDevice.scanRecord.getDeviceName();
                                } else {
                                    respDevice.localName = bleDevice.device.getName();
                                }
                                respDevice.RSSI = bleDevice.rssi;
                                respDevice.deviceId = bleDevice.device.getAddress();
                                devices.add(respDevice);
                            }
                            respDevices.devices = devices;

                            // Results are delivered under the complete callback id, so the page
                            // keeps receiving them until discovery ends.
                            statusCallBack.completeCallBackId = jsBluetooth.completeCallBackId;
                            statusCallBack.callback = respDevices;
                            String backCallBack = new Gson().toJson(statusCallBack);
                            stringListener.onString(backCallBack);
                        }
                    }
                });
    }

    /**
     * 停止搜索蓝牙设备
     *
     * @param json          参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkStopBluetoothDevicesDiscovery")
    protected void stopBluetoothDevicesDiscovery(String json, StringListener stringListener) {
        // Stops discovery without sending the page any reply.
        BluetoothService.getInstance()._stopBluetoothDevicesDiscovery(getContext());
    }

    /**
     * 连接低功耗蓝牙设备
     * <p>
     * callBackId 接口调用结果
     *
     * @param json          参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkConnectBLEDevice")
    protected void connectBLEDevice(String json, StringListener stringListener) {
        // Discovery is stopped first on every connect request, even when the deviceId check below
        // then returns without connecting.
        BluetoothService.getInstance()._stopBluetoothDevicesDiscovery(getContext());

        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        // A missing deviceId is only logged; the page receives no fail callback.
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) {
            Log.d("MGJSService", "缺少参数");
            return;
        }
        // The connect result comes back asynchronously through one of the two listener methods
        // below.
        BluetoothService.getInstance()._connectBLEDevice(getContext(), jsBluetooth.deviceId, new BleConnectListener() {
            @Override
            public void onConnectionSuccess() {
                if (stringListener != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();
                    statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                    // The success payload is an empty object, which Gson writes as {}.
                    statusCallBack.success = new Object();
                    String backCallBack = new Gson().toJson(statusCallBack);
                    stringListener.onString(backCallBack);
                }
            }

            @Override
            public void onConnectionFail(int errorCode, String errorMsg) {
                if (stringListener != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();
                    BluetoothStatus status = new BluetoothStatus();
                    // Every connection failure is reported as 10003 with a fixed message; the
                    // errorCode and errorMsg from BluetoothService are not passed on.
                    status.error = 10003;
                    status.errorMessage = "连接失败";
                    statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                    statusCallBack.fail = status;
                    String backCallBack = new Gson().toJson(statusCallBack);
                    stringListener.onString(backCallBack);
                }
            }
        });
    }

    /**
     * 监听低功耗蓝牙连接状态的改变事件,包括开发者主动连接或断开
     * <p>
     * 返回连接结果
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkOnBLEConnectionStateChanged")
    protected void onBLEConnectionStateChanged(String json, StringListener stringListener) {
        // Unlike the other on* listeners, state changes are reported with success and fail
        // callback ids rather than a complete id.
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);

        // Connected events map to success and failed or dropped ones to fail code 10003, each sent
        // under the ids parsed from this call.
        BluetoothService.getInstance()._onBluetoothAdapterConnect(new BleConnectListener() {
            @Override
            public void onConnectionSuccess() {
                if (stringListener != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();
                    statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                    statusCallBack.success = new Object();
                    String backCallBack = new Gson().toJson(statusCallBack);
                    stringListener.onString(backCallBack);
                }
            }

            @Override
            public void onConnectionFail(int errorCode, String errorMsg) {
                if (stringListener != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();
                    BluetoothStatus status = new BluetoothStatus();
                    // Same fixed 10003 code and message as connectBLEDevice; the service's own
                    // error details are dropped.
                    status.error = 10003;
                    status.errorMessage = "连接失败";
                    statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                    statusCallBack.fail = status;
                    String backCallBack = new Gson().toJson(statusCallBack);
                    stringListener.onString(backCallBack);
                }
            }
        });
    }

    /**
     * 断开与低功耗蓝牙设备的连接
     * <p>
     * 返回连接结果
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkDisconnectBLEDevice")
    protected void disconnectBLEDevice(String json, StringListener stringListener) {
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        // An empty deviceId returns silently, without even a log line, and the page gets no reply.
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) {
            return;
        }

        // Only a successful disconnect is reported; the listener has no failure method, so there
        // is no fail reply.
        BluetoothService.getInstance()._disconnectBLEDevice(jsBluetooth.deviceId, new BleDisConnectListener() {
            @Override
            public void disConnection() {
                if (stringListener != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();
                    statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                    statusCallBack.success = new Object();
                    String backCallBack = new Gson().toJson(statusCallBack);
                    stringListener.onString(backCallBack);
                }
            }
        });
    }

    /**
     * 获取蓝牙设备所有服务（service）
     * <p>
     * serviceId 根据uuid获取蓝牙设备的服务特征值
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkGetBLEDeviceServices")
    protected void getBLEDeviceServices(String json, StringListener stringListener) {
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        // A missing deviceId is logged and the request ends with no reply to the page.
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) {
            Log.d("MGJSService", "缺少参数");
            return;
        }
        // serviceId is passed along as parsed and may be empty; how BluetoothService uses it
        // decides which services come back.
        BluetoothService.getInstance()._getBLEDeviceServices(jsBluetooth.deviceId, jsBluetooth.serviceId,
                new BleDiscoveredServiceListener() {
                    @Override
                    public void onDescoveredSuccess(ArrayList<BluetoothGattService> services) {
                        // A success reply is sent only for a non-empty list; a null or empty list
                        // sends nothing, neither success nor fail.
                        if (stringListener != null && services!= null && services.size() > 0) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            RespServices respServices = new RespServices();

                            // Despite its name, devices holds one RespService per GATT service.
                            ArrayList<RespService> devices = new ArrayList<>();
                            for (int i = 0; i < services.size(); i++) {
                                BluetoothGattService service = services.get(i);
                                RespService respService = new RespService();
                                respService.serviceId = service.getUuid().toString();
                                // isPrimary is true only for SERVICE_TYPE_PRIMARY; a secondary
                                // service reports false.
                                if (service.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY) {
                                    respService.isPrimary = true;
                                } else {
                                    respService.isPrimary = false;
                                }
                                devices.add(respService);
                            }
                            respServices.services = devices;
                            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                            statusCallBack.success = respServices;
                            String backCallBack = new Gson().toJson(statusCallBack);
                            stringListener.onString(backCallBack);
                        }
                    }

                    @Override
                    public void onDescoveredFail(int errorCode, String errorMsg) {
                        if (stringListener != null) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                            // The fail payload is an empty object; the errorCode and errorMsg from
                            // discovery are not passed on.
                            statusCallBack.fail = new Object();
                            String backCallBack = new Gson().toJson(statusCallBack);
                            stringListener.onString(backCallBack);
                        }
                    }
                });
    }

    /**
     * 获取已连接的蓝牙设备
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkGetConnectedBluetoothDevices")
    protected void getConnectedBluetoothDevices(String json, StringListener stringListener) {
        // The list of connected devices is fetched and then discarded; the page gets no reply.
        BluetoothService.getInstance()._getConnectedBluetoothDevices();
    }

    /**
     * 获取低功耗蓝牙设备某个服务中所有特征值
     * <p>
     * serviceId 根据uuid获取蓝牙设备的服务特征值
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkGetBLEDeviceCharacteristics")
    protected void getBLEDeviceCharacteristics(String json, StringListener stringListener) {
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        // Both deviceId and serviceId are required; if either is empty the call is logged and ends
        // with no reply.
        if (TextUtils.isEmpty(jsBluetooth.deviceId) ||
                TextUtils.isEmpty(jsBluetooth.serviceId)) {
            Log.d("MGJSService", "缺少参数");
            return;
        }

        if (stringListener != null) {
            // Unlike most Bluetooth calls here, this lookup returns straight away instead of
            // through a listener, and it runs only when there is a listener to answer.
            ArrayList<BluetoothGattCharacteristic> characteristics = BluetoothService.getInstance()._getBLEDeviceCharacteristics(jsBluetooth.deviceId,
                    jsBluetooth.serviceId);
            // No characteristics sends nothing, so the page gets neither success nor fail.
            if (characteristics == null || characteristics.size() <= 0) {
                return;
            }

            StatusCallBack statusCallBack = new StatusCallBack();
            RespCharacteristics respCharacteristics = new RespCharacteristics();

            ArrayList<BleCharacteristic> bleCharacteristics = new ArrayList<>();
            for (int i = 0; i < characteristics.size(); i++) {
                BluetoothGattCharacteristic characteristic = characteristics.get(i);
                BleCharacteristic mCharacteristic = new BleCharacteristic();
                // serviceId is read from the characteristic's own parent service, not copied from
                // the request.
                mCharacteristic.serviceId = characteristic.getService().getUuid().toString();
                mCharacteristic.characteristicId = characteristic.getUuid().toString();

                BleProperties bleProperties = new BleProperties();
                int charaProp = characteristic.getProperties();
                // Property bits decode into flags, and write is true for either write type; for
                // example 0x1A (READ 0x02, WRITE 0x08, NOTIFY 0x10) gives read, write and notify
                // true and indicate false.
                bleProperties.write = (charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0 || (charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
                bleProperties.read = (charaProp & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
                bleProperties.notify = (charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                bleProperties.indicate = (charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                mCharacteristic.properties = bleProperties;
                bleCharacteristics.add(mCharacteristic);
            }
            respCharacteristics.characteristics = bleCharacteristics;
            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
            statusCallBack.success = respCharacteristics;
            String backCallBack = new Gson().toJson(statusCallBack);
            stringListener.onString(backCallBack);
        }
    }

    /**
     * 启用低功耗蓝牙设备特征值变化时的 notify 功能
     * <p>
     * 返回监听情况
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkNotifyBLECharacteristicValueChange")
    protected void notifyBLECharacteristicValueChange(String json, StringListener stringListener) {
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        // All four fields are required, state included, and it must be a non-empty string; any
        // missing one only logs and ends with no reply.
        if (TextUtils.isEmpty(jsBluetooth.deviceId) ||
                TextUtils.isEmpty(jsBluetooth.serviceId) ||
                TextUtils.isEmpty(jsBluetooth.characteristicId) ||
                TextUtils.isEmpty(jsBluetooth.state)) {
            Log.d("MGJSService", "缺少参数");
            return;
        }

        // Only the exact lowercase string true turns notification on; any other value, such as
        // TRUE or false, turns it off.
        boolean enable = TextUtils.equals("true", jsBluetooth.state) ? true : false;
        BluetoothService.getInstance()._notifyBLECharacteristicValueChange(jsBluetooth.deviceId, jsBluetooth.serviceId, jsBluetooth.characteristicId, enable,
                new BleCharacteristicNotifyListener() {
                    @Override
                    public void onNotifySuccess() {
                        if (stringListener != null) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                            // Success carries an empty object; the page learns only that the
                            // notify setting was applied.
                            statusCallBack.success = new Object();
                            String backCallBack = new Gson().toJson(statusCallBack);
                            stringListener.onString(backCallBack);
                        }
                    }

                    @Override
                    public void onNotifyFail() {
                        if (stringListener != null) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                            // Failure likewise carries an empty object with no error code or
                            // message.
                            statusCallBack.fail = new Object();
                            String backCallBack = new Gson().toJson(statusCallBack);
                            stringListener.onString(backCallBack);
                        }
                    }
                });
    }

    /**
     * 监听低功耗蓝牙设备的特征值变化
     *
     * @param json          参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkOnBLECharacteristicValueChange")
    protected void onBLECharacteristicValueChange(String json, StringListener stringListener) {
        // Registers a single change listener with BluetoothService; each change pushes one message
        // under the complete callback id until offBLECharacteristicValueChange is called.
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        BluetoothService.getInstance()._onBLECharacteristicValueChange(new BleCharacteristicChangeListener() {
            @Override
            public void characteristicChange(BluetoothGattCharacteristic characteristic) {
                if (stringListener != null) {
                    NonStatusCallBack statusCallBack = new NonStatusCallBack();
                    BleCharacteristic mCharacteristic = new BleCharacteristic();
                    // Service and characteristic ids come from the changed characteristic itself,
                    // so one listener reports changes on any characteristic.
                    mCharacteristic.serviceId = characteristic.getService().getUuid().toString();
                    mCharacteristic.characteristicId = characteristic.getUuid().toString();
                    // The raw bytes are turned into a hex string, since a byte array cannot travel
                    // directly in the JSON reply.
                    mCharacteristic.value = BluetoothUtils.bytesToHexString(characteristic.getValue());

                    BleProperties bleProperties = new BleProperties();
                    int charaProp = characteristic.getProperties();
                    // Same property decoding as getBLEDeviceCharacteristics, so both replies
                    // describe capabilities the same way.
                    bleProperties.write = (charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0 || (charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
                    bleProperties.read = (charaProp & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
                    bleProperties.notify = (charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                    bleProperties.indicate = (charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                    mCharacteristic.properties = bleProperties;

                    statusCallBack.completeCallBackId = jsBluetooth.completeCallBackId;
                    statusCallBack.callback = mCharacteristic;
                    String backCallBack = new Gson().toJson(statusCallBack);
                    stringListener.onString(backCallBack);
                }
            }
        });
    }

    /**
     * 取消低功耗蓝牙设备的特征值变化事件的监听
     *
     * @param json          参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkOffBLECharacteristicValueChange")
    protected void offBLECharacteristicValueChange(String json, StringListener stringListener) {
        // Removes the change listener without sending the page any reply.
        BluetoothService.getInstance()._offBLECharacteristicValueChange();
    }

    /**
     * 读取低功耗蓝牙设备的特征值的二进制数据值
     * <p>
     * 返回读取结果
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkReadBLECharacteristicValue")
    protected void readBLECharacteristicValue(String json, StringListener stringListener) {
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        // deviceId, serviceId and characteristicId are all required; a missing one is logged and
        // the call ends with no reply.
        if (TextUtils.isEmpty(jsBluetooth.deviceId) ||
                TextUtils.isEmpty(jsBluetooth.serviceId) ||
                TextUtils.isEmpty(jsBluetooth.characteristicId)) {
            Log.d("MGJSService", "缺少参数");
            return;
        }
        BluetoothService.getInstance()._readBLECharacteristicValue(jsBluetooth.deviceId, jsBluetooth.serviceId, jsBluetooth.characteristicId,
                new BleCharacteristicReadListener() {
                    @Override
                    public void onReadSuccess() {
                        if (stringListener != null) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                            // The read success reply carries only an empty object, not the value
                            // read.
                            statusCallBack.success = new Object();
                            String backCallBack = new Gson().toJson(statusCallBack);
                            stringListener.onString(backCallBack);
                        }
                    }

                    @Override
                    public void onReadFail(int errorCode, String errorMsg) {
                        if (stringListener != null) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                            // Read failures send an empty fail object; the error code and message
                            // are dropped.
                            statusCallBack.fail = new Object();
                            String backCallBack = new Gson().toJson(statusCallBack);
                            stringListener.onString(backCallBack);
                        }
                    }
                });
    }

    /**
     * 向低功耗蓝牙设备特征值中写入二进制数据
     * <p>
     * 返回写入结果
     *
     * @param json          回调方法参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkWriteBLECharacteristicValue")
    protected void writeBLECharacteristicValue(String json, StringListener stringListener) {
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
        // value is required too, so an empty payload cannot be written; it reaches
        // BluetoothService as the string the page sent.
        if (TextUtils.isEmpty(jsBluetooth.deviceId) ||
                TextUtils.isEmpty(jsBluetooth.serviceId) ||
                TextUtils.isEmpty(jsBluetooth.characteristicId) ||
                TextUtils.isEmpty(jsBluetooth.value)) {
            Log.d("MGJSService", "缺少参数");
            return;
        }

        BluetoothService.getInstance()._writeBLECharacteristicValue(jsBluetooth.deviceId, jsBluetooth.serviceId,
                jsBluetooth.characteristicId, jsBluetooth.value,
                new BleCharacteristicWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        if (stringListener != null) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                            // A write success reply carries an empty object.
                            statusCallBack.success = new Object();
                            String backCallBack = new Gson().toJson(statusCallBack);
                            stringListener.onString(backCallBack);
                        }
                    }

                    @Override
                    public void onWriteFail(int errorCode, String errorMsg) {
                        if (stringListener != null) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                            // A write failure sends an empty fail object, with the service's code
                            // and message left out.
                            statusCallBack.fail = new Object();
                            String backCallBack = new Gson().toJson(statusCallBack);
                            stringListener.onString(backCallBack);
                        }
                    }
                });
    }

    /**
     * 取消监听寻找到新设备的事件
     *
     * @param json          参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkOffBluetoothDeviceFound")
    protected void offBluetoothDeviceFound(String json, StringListener stringListener) {
        // Stops the device-found callbacks without replying to the page.
        BluetoothService.getInstance()._offBluetoothAdapterDiscovery();
    }

    /**
     * 取消监听低功耗蓝牙连接状态的改变事件
     *
     * @param json          参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkOffBLEConnectionStateChanged")
    protected void offBLEConnectionStateChanged(String json, StringListener stringListener) {
        // Removes the connection-state listener without replying to the page.
        BluetoothService.getInstance()._offBluetoothAdapterConnect();
    }

    /**
     * 取消监听蓝牙适配器状态的改变事件
     *
     * @param json          参数
     * @param stringListener 接口回调
     */
    @JSMethod("wkOffBluetoothAdapterStateChange")
    protected void offBluetoothAdapterStateChange(String json, StringListener stringListener) {
        // Unregisters the adapter on/off callbacks using the same context they were registered
        // with, and sends no reply.
        BluetoothService.getInstance()._offBluetoothAdapterStateChange(getContext());
    }

    /**
     * 释放事件订阅、线程池和蓝牙资源
     */
    @Override
    protected void onDestroy() {
        // The base class is torn down first, then this class's own resources are released.
        super.onDestroy();
        // Disposing stops this instance from receiving bus events; nulling the field makes a
        // second onDestroy skip this block.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
            // shutdown lets saves already queued finish but makes the pool reject new tasks, so
            // imageSave cannot be used afterwards.
            mCachedThreadPool.shutdown();
        }

        // Tears down Bluetooth on the shared BluetoothService instance, which also ends any
        // listeners and connections set up through it.
        BluetoothService.getInstance()._onDestroyBluetooth();
    }
}
