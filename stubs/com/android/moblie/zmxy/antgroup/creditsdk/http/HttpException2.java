/* Stand-in for part of the Zhima credit SDK (vendored under com.android.moblie, the rest of it is not in the tree and no registry serves it): a failed request of the SDK's HTTP client. */
package com.android.moblie.zmxy.antgroup.creditsdk.http;

public class HttpException2 extends Exception {
    public HttpException2(String message, Throwable cause) {
        super(message, cause);
    }
}
