/*
 * Serves JavaScript calls from the bridged web page. Each @BridgeMethod method receives the page's
 * string argument and a callback. Depending on the method, it opens native screens, proxies HTTP
 * requests, saves an image, shows a share sheet, or finishes the hosting activity with a result.
 * Several methods cast the context to Activity or WebPageActivity, so the handler has to be
 * created by such a host. Only apiRequest and imageSave answer through the callback.
 */
package com.oblabex.partner.business.webkit.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.alipay.moments.AlipayMoments;
import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.annotation.BridgeMethod;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.JsonUtil;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.config.StoragePaths;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.BitmapBase64Encoder;
import com.oblabex.partner.bill.view.AddBillActivity;
import com.oblabex.partner.business.user.view.SetPasswordActivity_Router;
import com.oblabex.partner.business.user.view.TransactionPasswordHelper;
import com.oblabex.partner.business.webkit.BaseJsHandler;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.business.webkit.WebPageLauncher;
import com.oblabex.partner.business.webkit.jsbridge.model.HttpResponse;
import com.oblabex.partner.business.webkit.jsbridge.model.SetToolBarParams;
import com.oblabex.partner.house.NewHouseStatusActivity_Router;
import com.oblabex.partner.house.data.model.RoomFilterDataVo;
import com.oblabex.partner.lease.sign.view.SignChannelDialogFragment;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.ShareModel;
import com.oblabex.partner.utils.RoomDialogs;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSHandler 基本类
 */
public class CommonHandler extends BaseJsHandler {


    public CommonHandler(Context context, BridgeWebView webView, boolean[] flags) {
        super(context, webView, flags);
    }

    /**
     * Copies one ShareModel's title, content, image URL and link into a platform's share
     * parameters; a null model leaves the parameters as they were.
     */
    private void applyShareModel(Platform.ShareParams params, ShareModel shareModel) {
        if (shareModel != null) {
            params.setTitle(shareModel.title);
            params.setText(shareModel.content);
            params.setImageUrl(shareModel.imageUrl);
            params.setUrl(shareModel.url);
            params.setShareType(4);
        }
    }

    /**
     * Builds the OnekeyShare sheet with QQ, Alipay and AlipayMoments hidden. When the user picks a
     * platform, the callback fills its content from the list by position. A null list shows no
     * sheet.
     */
    private void showShareDialog(final List<ShareModel> shareModels) {
        if (shareModels != null) {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.addHiddenPlatform(QQ.NAME);
            oks.addHiddenPlatform(Alipay.NAME);
            oks.addHiddenPlatform(AlipayMoments.NAME);
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // Index 0 serves Wechat and Dingding, and index 1 serves WechatMoments. A
                    // missing or null entry leaves that platform's parameters untouched; for
                    // example, a one-element list gives WechatMoments no model. Other platforms
                    // keep their defaults.
                    if (Wechat.NAME.equals(platform.getName())) {
                        // 微信
                        if (shareModels.size() > 0 && shareModels.get(0) != null)
                            applyShareModel(paramsToShare, shareModels.get(0));
                    } else if (WechatMoments.NAME.equals(platform.getName())) {
                        // 微信朋友圈
                        if (shareModels.size() > 1 && shareModels.get(1) != null)
                            applyShareModel(paramsToShare, shareModels.get(1));
                    } else if (Dingding.NAME.equals(platform.getName())) {
                        // 钉钉，weChat为数组index 0
                        if (shareModels.size() > 0 && shareModels.get(0) != null)
                            applyShareModel(paramsToShare, shareModels.get(0));
                    }

                }
            });
            oks.show(getContext());
        }
    }

    private class PhoneInfo implements Serializable {
        String name;
        String phone;
    }

    @Deprecated
    @BridgeMethod(value = "opeWebBrowser")
    protected void opeWebBrowser(String data, ResponseCallback callback) {
        // The page's argument is parsed as the URI to view, and the system chooses the activity
        // that handles it.
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        startActivity(in);
    }


    @BridgeMethod(value = "addRoom")
    protected void addRoom(String data, ResponseCallback callback) {
        RoomDialogs.showAddHouseSourceDialog(getContext());
    }

    /**
     * 原生发起跳转的接口
     *
     * @param data
     * @param callback
     */
    @BridgeMethod(value = "intent")
    protected void intent(String data, ResponseCallback callback) {
        // A switch on a null String throws NullPointerException; any value other than the two
        // cases does nothing.
        switch (data) {
            case "changePass":
                SetPasswordActivity_Router.intent(getContext()).setActionMethod(2).navigate();
                break;
            case "changePayPass":
                //设置支付密码
                TransactionPasswordHelper.managePayPassword(getContext(), 2, 0);
                break;
        }
    }

    @BridgeMethod(value = "api_request")
    protected void apiRequest(String data, final ResponseCallback callback) {
        try {
            // Expects JSON such as {"url":"...","method":"get","params":{"a":"1"}}. A missing url,
            // method or params throws JSONException, which is only printed, so the callback is
            // never called.
            JSONObject hostObj = new JSONObject(data);
            final String url = hostObj.getString("url");
            String method = hostObj.getString("method");
            JSONObject obj = hostObj.getJSONObject("params");
            // names() returns null for an empty params object, which is why both loops check for
            // null first.
            JSONArray jsonArray = obj.names();
            Log.d("BRIDGE_API_REQUEST", "method:" + method + ",url:" + url);
            if (method.equalsIgnoreCase("get")) {
                GetRequest getRequest = MGSimpleHttp.get(url);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String key = jsonArray.getString(i);
                        // getString converts non-string values, so {"page":2} is sent as page=2.
                        getRequest.params(key, obj.getString(key));
                    }
                }
                getRequest.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Failures reach the page as a JSON-encoded HttpResponse holding the error
                        // code and message, while success passes the raw response body through.
                        callback.onResponse(new Gson().toJson(new HttpResponse(e.getCode(), e.getMessage())));
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.d("BRIDGE_API_REQUEST", "api:" + url + " Succeed!");
                        callback.onResponse(response);
                    }
                });
            } else if (method.equalsIgnoreCase("post")) {
                PostRequest postRequest = MGSimpleHttp.post(url);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String key = jsonArray.getString(i);
                        postRequest.params(key, obj.getString(key));
                    }
                }
                postRequest.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        callback.onResponse(new Gson().toJson(new HttpResponse(e.getCode(), e.getMessage())));
                    }

                    @Override
                    public void onSuccess(String response) {
                        callback.onResponse(response);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @BridgeMethod(value = "pullDownStatus")
    @Deprecated
    protected void pullDownStatus(String data, final ResponseCallback callback) {
        // Only the exact strings "on" and "off" change pull-to-refresh; anything else, including
        // null, is ignored.
        if (TextUtils.equals(data, "on")) {
            ((WebPageActivity) getActivity()).setRefreshEnabled(true);
        } else if (TextUtils.equals(data, "off")) {
            ((WebPageActivity) getActivity()).setRefreshEnabled(false);
        }
    }

    @BridgeMethod(value = "image_save")
    protected void imageSave(String data, final ResponseCallback callback) {
        // The file name is the current time in milliseconds, so two saves within the same
        // millisecond use one path.
        String path = StoragePaths.externalDir + System.currentTimeMillis() + ".jpg";
        BitmapBase64Encoder encoder = new BitmapBase64Encoder();
        encoder.saveImage(getContext(), data, path, new BitmapBase64Encoder.Callback() {
            @Override
            public void onFailure() {
                // The page gets "1" on failure and "0" on success, each with a matching toast.
                callback.onResponse("1");
                ToastUtils.showToast("保存失败");
            }

            @Override
            public void success() {
                ToastUtils.showToast("保存成功");
                callback.onResponse("0");
            }
        });
    }

    @BridgeMethod(value = "close")
    protected void close(String data, final ResponseCallback callback) {
        ((WebPageActivity) getContext()).finish();
    }

    @BridgeMethod(value = "community")
    protected void community(String data, final ResponseCallback callback) {
        Gson gson = new Gson();
        // Empty data deserializes to null, after which reading info.id throws.
        CommunityInfo info = gson.fromJson(data, CommunityInfo.class);
        WebPageLauncher.openCommunityList(getContext(), info.id, info.name);
    }

    @BridgeMethod(value = "leaseinput")
    protected void leaseinput(String data, final ResponseCallback callback) {
        // data must be a decimal integer string; otherwise parseInt throws NumberFormatException.
        int status = Integer.parseInt(data);
        SignChannelDialogFragment.newInstance(status).startSign((Activity) getContext());
    }

    @BridgeMethod(value = "accountinput")
    protected void accountinput(String data, final ResponseCallback callback) {
        // A parsed object supplies signOrderId and startDate; if parseMap gives null, the whole
        // string is passed as signOrderId instead.
        Map<String, String> map = JsonUtil.parseMap(data);
        if (map != null) {
            Intent intent = new Intent(getContext(), AddBillActivity.class);
            intent.putExtra("signOrderId", map.get("signOrderId"));
            intent.putExtra("sign_start_date", map.get("startDate"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), AddBillActivity.class);
            intent.putExtra("signOrderId", data);
            startActivity(intent);
        }
    }

    @BridgeMethod(value = "intent_path")
    protected void intentPath(String data, final ResponseCallback callback) {
        // 打开此页面前将角色类型设为 2
        if ("sales/caintro.html".equals(data)) {
            // Set before navigating so the opened page sees role type 2; other paths leave
            // roleType unchanged.
            UserManager.getInstance().roleType = 2;
        }
        // The page's string becomes the new page's URL unchanged.
        WebPageActivity_Router.intent(getContext()).setUrl(data).navigate();
    }

    @BridgeMethod(value = "overchargeResult")
    protected void overchargeResult(String data, final ResponseCallback callback) {
        // All three result methods share one shape: the page's string goes back as an extra named
        // after the method, with RESULT_OK, and the activity finishes. setResult has to come
        // before finish for the caller to receive it.
        Activity activity = (Activity) getContext();
        Intent returnIntent = new Intent()
                .putExtra("overchargeResult", data);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

    @BridgeMethod(value = "depositsResult")
    protected void depositsResult(String data, final ResponseCallback callback) {
        Activity activity = (Activity) getContext();
        Intent returnIntent = new Intent()
                .putExtra("depositsResult", data);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

    @BridgeMethod(value = "reasonResult")
    protected void reasonResult(String data, final ResponseCallback callback) {
        Activity activity = (Activity) getContext();
        Intent returnIntent = new Intent()
                .putExtra("reasonResult", data);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
    @BridgeMethod(value = "setToolbar")
    protected void setToolbar(String data, final ResponseCallback callback) {
        Gson gson = new Gson();
        // The page's JSON is parsed into SetToolBarParams and applied to the hosting
        // WebPageActivity's toolbar.
        SetToolBarParams toolBarParams = gson.fromJson(data, SetToolBarParams.class);
        ((WebPageActivity) getContext()).updateToolbar(toolBarParams);
    }



    /**
     * 分享
     *
     * @param data
     * @param callback
     */
    @BridgeMethod(value = "shareInfo")
    protected void shareInfo(String data, final ResponseCallback callback) {
        // Expects an object whose "shareModel" entry holds a JSON array of ShareModel; position in
        // that array picks the platform, as in showShareDialog. A missing entry gives a null list,
        // so no sheet is shown.
        if (!TextUtils.isEmpty(data)) {
            Map<String, String> map = JsonUtil.parseMap(data);
            String shareModel = map.get("shareModel");
            Gson gson = new Gson();
            List<ShareModel> shareModels = gson.fromJson(shareModel, new TypeToken<List<ShareModel>>() {
            }.getType());
            if (shareModels != null) {
                showShareDialog(shareModels);
            }
        }
    }

    @BridgeMethod(value = "goFangtai")
    protected void goFangtai(String data, final ResponseCallback callback) {
        if (data == null) return;
        Map<String, String> map = JsonUtil.parseMap(data);
        if (map == null) return;
        // tabPosition becomes the rent status passed to the house status screen.
        int tabPosition = ConvertUtil.toInteger(map.get("tabPosition"));
        NewHouseStatusActivity_Router.NewHouseStatusIntentBuilder builder = NewHouseStatusActivity_Router.intent(getContext())
                .withRentStatus(tabPosition);
        Gson gson = new Gson();
        RoomFilterDataVo filterData = gson.fromJson(map.get("filterData"), RoomFilterDataVo.class);
        // Without filterData, only flat type 1 is added; with it, each available filter field is
        // copied onto the builder.
        if (filterData != null) {
            if (filterData.flatsType != null) {
                builder.withFlatType(filterData.flatsType);
            }
            builder.withDisplayStatus(filterData.displayStatus);

            builder.withKeyword(filterData.keyword);

            if (filterData.businessStatus != null)
                builder.withBusinessStatus(filterData.businessStatus);

            // The picture flag is swapped between two encodings: 1 becomes 2, 2 becomes 1, and any
            // other value passes through unchanged (0 stays 0).
            if (filterData.roomNoPictureFlag == 1)
                builder.withPictureStatus(2);
            else if (filterData.roomNoPictureFlag == 2)
                builder.withPictureStatus(1);
            else
                builder.withPictureStatus(filterData.roomNoPictureFlag);

        } else {
            builder.withFlatType(1);
        }
        builder.navigate();
    }

    @BridgeMethod(value = "goZhimaPage")
    protected void goZhimaPage(String data, final ResponseCallback callback) {
        // Started by an implicit action string with no class named, so startActivity throws
        // ActivityNotFoundException unless some activity declares this action.
        Intent intent = new Intent("com.oblabex.partner.intent.action.zhimacredit");
        startActivity(intent);
    }
}
