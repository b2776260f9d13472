/*
 * Builds one shared RPC client over a configured gateway and offers three remote calls: a device
 * data report, a log upload and an app list query. The constructor asks a DefaultRpcFactory for
 * one proxy per service, and all three share one RpcConfig. A failure there is reported and leaves
 * the proxies not yet obtained as null, so each call has to cope with a missing proxy. getInstance
 * builds the client once. The device report starts a worker thread and then polls the static
 * lastReport field until it fills or about 300 seconds pass.
 */
package com.alipay.security.mobile.module.http;

import android.content.Context;
import android.util.Log;

import com.alipay.android.phone.mrpc.core.DefaultRpcFactory;
import com.alipay.android.phone.mrpc.core.RpcConfig;
import com.alipay.android.phone.mrpc.core.RpcFactory;
import com.alipay.security.mobile.module.commonutils.ExceptionReporter;
import com.garmetor.lib.mgutils.StringUtils;
import com.alipay.security.mobile.module.http.constant.SdkConfig;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.vkeydfp.AppListCmdService;
import com.alipay.tscenter.biz.rpc.vkeydfp.DeviceDataReportService;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.AppListCmdRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListCmdResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *安全接口客户端
 *
 */
public class SecurityRpcClient implements SecurityRpc {
    
    /** Context*/
    private Context context = null;
    
    /** RPC Factory*/
    private RpcFactory rpcFactory = null;
     
    /** BugTrackMessageService */
    private BugTrackMessageService bugTrackService = null;
    
    /** DeviceDataReportService */
    DeviceDataReportService deviceDataService = null;
    
    /** AppListCmdService */
    private AppListCmdService appListService = null;
    
    /** 客户端单例*/
    private static SecurityRpcClient instance = null;
    
    /**
     * 属性注入
     * @param context Context
     */
    private SecurityRpcClient(Context context){
        this.context = context;
        
        try {
            // One config serves all three services, so the gateway URL set on it applies to every
            // call this client makes.
            RpcConfig config = new RpcConfig();
            String systemUrl = SdkConfig.getGatewayUrl();
            config.setGatewayUrl(systemUrl);
            // Proxies are requested in order, so a throw while getting the first one leaves all
            // three null.
            rpcFactory = new DefaultRpcFactory(context);
            bugTrackService = rpcFactory.getService(BugTrackMessageService.class, config);
            deviceDataService = rpcFactory.getService(DeviceDataReportService.class, config);
            appListService = rpcFactory.getService(AppListCmdService.class, config);
            
        } catch (Exception e) {
            // Not rethrown: the instance is still created, and reportDeviceData and reportLog
            // check their proxy for null before use.
            ExceptionReporter.report(e);
        } 
    }
    
    /**
     * 获取客户端RPC
     * @param context Context
     * 
     * @return SecurityRpcClient
     */
    public synchronized static SecurityRpcClient getInstance(Context context) {
        // Only the first caller's Context is stored; once the instance exists, later Context
        // arguments are ignored. synchronized keeps two threads from both constructing it.
        if (instance == null) {
            instance = new SecurityRpcClient(context);
        }
        
        return instance;
    }
    
    /** 最近一次设备数据上报的结果，由上报线程写入 */
    static volatile DeviceDataReportResult lastReport;

    /**
     * 设备数据上报
     * @param request DeviceDataReportRequest
     * 
     * @return DeviceDataReportResult
     */
    @Override
    public synchronized DeviceDataReportResult reportDeviceData(DeviceDataReportRequest request) {
        // A null request returns at once and leaves lastReport untouched.
        if (request == null) {
            return null;
        }
        
        // Without the proxy nothing is sent, and the method returns lastReport as it currently
        // stands.
        if (this.deviceDataService != null) {
            try {
                
                // Cleared first so the wait below ends only on a value stored after this call
                // began. The method is synchronized, so a second caller cannot clear it mid-wait.
                lastReport = null;
				new Thread(new ReportTask(this, request)).start();
				
				// 轮询等待上报线程的结果，最长约300秒
				int i = 300000;
				// The budget starts at 300000 ms and drops by 50 per sleep while i >= 0. That
				// allows 6001 sleeps, about 300.05 s, before null is returned.
				while (lastReport == null && i >= 0) {
					Thread.sleep(50);
					i -= 50;
					continue;
				}
				
            } catch (Exception e) {
                // Reached on an interrupted sleep or a failure to start the thread; the method
                // then returns whatever lastReport holds.
                ExceptionReporter.report(e);
            }
        }
        
        return lastReport;
    }
    
    /**
     * 上报日志
     * @param msg String
     * 
     * @return boolean
     */
    @Override
    public boolean reportLog(final String msg) {
        boolean isSuccess = false;
        
        // Null or empty text is not sent and counts as a failure.
        if (StringUtils.isEmpty(msg)) {
            return isSuccess;
        }
        
        String result = null;
        if (bugTrackService != null) {
            Log.d("APSecuritySdk", "msg:" + msg);
            try {
                // Any exception from encoding or from the remote call is swallowed, which leaves
                // result null and the return value false.
                String encodeMsg = StringUtils.encode(msg);
                result = bugTrackService.logCollect(encodeMsg);
            } catch (Exception e) {
            }
            
            if (!StringUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // JSONObject.get throws JSONException when "success" is absent; that is
                    // reported and the method returns false.
                    isSuccess = (Boolean) jsonObject.get("success");
                } catch (JSONException e) {
                    ExceptionReporter.report(e);
                }
            }
            // Logs the raw response, including null when the call failed.
            Log.d("APSecuritySdk", "msg:" + result);
        }
        
        
        return isSuccess;
    }
    
    /**
     * 安全信息收集客户端
     * @param os String
     * @param userId String
     * @param token String
     * @param apdid String
     * 
     * @return AppListResult
     */
    @Override
	public AppListResult queryAppList(String os, String userId,
			String token, String apdid) {
    	AppListResult appListResult = null;
        try {
        	AppListCmdRequest appListCmdRequest = new AppListCmdRequest();
        	appListCmdRequest.os = os;
        	appListCmdRequest.apdid = apdid;
        	appListCmdRequest.userId = userId;
        	appListCmdRequest.token = token;
            // A null appListService or a failing remote call lands in the empty catch, so the
            // method returns null.
            AppListCmdResult appListCmdResult = appListService.getAppListCmd(appListCmdRequest);
            // This compiles only because AppListCmdResult is assignable to AppListResult; no
            // conversion happens.
            appListResult = appListCmdResult;
        } catch (Exception e) {
        }
        
        return appListResult;
    }
    
}
