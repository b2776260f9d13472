/*
 * Puts the older SecurityRpc client behind the SecurityRpcV2 interface, converting model objects
 * to RPC types and back through ModelConverter. getInstance creates the older client and this
 * wrapper on the first call and stores both statically. The three methods read that static client.
 */
package com.alipay.security.mobile.module.http.v2;

import android.content.Context;

import com.alipay.security.mobile.module.http.SecurityRpc;
import com.alipay.security.mobile.module.http.SecurityRpcFactory;
import com.alipay.security.mobile.module.http.model.AppListModel;
import com.alipay.security.mobile.module.http.model.DeviceReportModel;
import com.alipay.security.mobile.module.http.model.DeviceReportRequestModel;
import com.alipay.security.mobile.module.http.model.ModelConverter;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

public class SecurityRpcClientV2 implements SecurityRpcV2 {

    /**客户端单例*/
    private static SecurityRpcV2 instance;

    /** 客户端*/
    private static SecurityRpc client;

    /**
     *
     * @param context 上下文
     * @return 客户单单例
     */
    public static SecurityRpcV2 getInstance(final Context context) {
        // Checked before the instance: a null context returns null even when a client already
        // exists.
        if (context == null) {
            return null;
        }
        // Both statics are set together on the first call; later calls return the same instance
        // and ignore their context.
        if (instance == null) {
            //获取上一版本的客户端
            client = SecurityRpcFactory.create(context);
            //本身单例
            instance = new SecurityRpcClientV2();
        };
        return instance;
    }

    @Override
    public AppListModel queryAppList(String os, String userId,
            String token, String apdid) {
        //发送请求
        AppListResult result = client.queryAppList(os, userId, token, apdid);
        // 转换获取的结果
        return ModelConverter.convertAppList(result);
    }

    @Override
    public DeviceReportModel reportDeviceData(DeviceReportRequestModel requestModel) {
        // 获取请求model
        DeviceDataReportRequest request = ModelConverter.convertDeviceRequest(requestModel);
        // The converter turns a null model into a null request and a null result into a null
        // model, so null passes straight through this call.
        DeviceDataReportResult result = client.reportDeviceData(request);
        return ModelConverter.convertDeviceReport(result);
    }

    @Override
    public boolean reportLog(final String msg) {
        // Forwards unchanged; the boolean comes from the older client.
        return client.reportLog(msg);
    }
}
