/*
 * Builds the API and pay base URLs. When the nested ApiPath interface is initialized, it also
 * records each service prefix as a full https URL under the API host. The path fields keep the
 * short path, and the shared list keeps the full URLs in registration order, without duplicates,
 * for request signing to use.
 */
package com.oblabex.partner.base.net2;

import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.ServerConfig;

import java.util.ArrayList;

public class ApiPaths {

    public interface ApiPath {
        String appBaseUrl = "https://" + ServerConfig.apiHost + "/papp/" + AppInfo.getInstance().getVersionName() + "/";
        String payBaseUrl = "https://" + ServerConfig.payHost + "/payapi/";

        String commBizPath = registerPath("/commbiz/");
        String repoPath = registerPath("/papp-repo/");
        String salePath = registerPath("/papp-sale/");
        String flatPath = registerPath("/papp-flat/");
        String posterPath = registerPath("/flat-poster/");
        String hostPath = registerPath("/papp-host/");

        /**
         * This flag only exists to run the registration; registerPath returns its non-null
         * argument, so the flag is always true.
         */
        boolean loanPathRegistered = registerPath("/papp-loan/") != null;
    }

    private static ArrayList<String> paths = new ArrayList<>();

    // 登记路径对应的完整地址，签名时据此截取接口标识
    private static String registerPath(String path) {
        String fullUrl = "https://" + ServerConfig.apiHost + path;
        if (!paths.contains(fullUrl))
            paths.add(fullUrl);
        return path;
    }

    public static ArrayList<String> getPaths() {
        return paths;
    }

}
