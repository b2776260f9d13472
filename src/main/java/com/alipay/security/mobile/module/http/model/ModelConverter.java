/*
 * Copies values field by field between the SDK's own model classes and the RPC request and result
 * types. The models are used on the v2 client's side, and the RPC types on the older client's
 * side. All three conversions return null for null input.
 */
package com.alipay.security.mobile.module.http.model;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

/**
 * http请求与返回结果的Model转换
 */
public class ModelConverter {

    /**
     *  把设备上报返回值转换为Model
     * @return DeviceReportModel
     */
    public static DeviceReportModel convertDeviceReport(DeviceDataReportResult result) {
        DeviceReportModel deviceReportModel = new DeviceReportModel();
        if (result == null) {
            return null;
        }
        // success and resultCode are set on the model but not declared in DeviceReportModel; they
        // come from its base class. They are copied without checks.
        deviceReportModel.success = result.success;
        deviceReportModel.resultCode = result.resultCode;
        deviceReportModel.apdid = result.apdid;
        deviceReportModel.token = result.token;
        deviceReportModel.currentTime = result.currentTime;
        deviceReportModel.version = result.version;
        deviceReportModel.vkeySwitch = result.vkeySwitch;
        deviceReportModel.bugTrackSwitch = result.bugTrackSwitch;
        // The one renamed field: the result's appListVer becomes the model's appListVersion.
        deviceReportModel.appListVersion = result.appListVer;
        return deviceReportModel;
    }

    /**
     * 把AppListResult转换为Model
     * @return AppListModel
     */
    public static AppListModel convertAppList(AppListResult result) {
        if (result == null) {
            return null;
        }
        // Data and version go through the constructor; success and resultCode are assigned
        // afterwards.
        AppListModel appListModel = new AppListModel(result.appListData,
                result.appListVer);
        appListModel.success = result.success;
        appListModel.resultCode = result.resultCode;
        return appListModel;
    }

    /**
     *设定请求参数
     * @param requestModel DeviceReportRequestModel
     */
    public static DeviceDataReportRequest convertDeviceRequest(DeviceReportRequestModel requestModel) {
        DeviceDataReportRequest deviceDataReportRequest = new DeviceDataReportRequest();
        if (requestModel == null) {
            return null;
        }
        //操作系统
        deviceDataReportRequest.os = requestModel.getOs();
        //设备标识
        deviceDataReportRequest.apdid = requestModel.getApdid();
        //设备标识
        deviceDataReportRequest.pubApdid = requestModel.getPubApdid();
        //设备标识
        deviceDataReportRequest.priApdid = requestModel.getPriApdid();
        //会话标识
        deviceDataReportRequest.token = requestModel.getToken();
        //UMID值
        deviceDataReportRequest.umidToken = requestModel.getUmidToken();
        //SDK版本号
        deviceDataReportRequest.version = requestModel.getVersion();
        deviceDataReportRequest.lastTime = requestModel.getLastTime();
        // getDataMap returns a new empty HashMap when no map was set, so dataMap is never null
        // here. A map that was set is passed on as the same object.
        deviceDataReportRequest.dataMap = requestModel.getDataMap();
        return deviceDataReportRequest;
    }

}
