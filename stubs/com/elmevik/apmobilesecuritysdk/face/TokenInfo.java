/* Stand-in for the device-token result of the security SDK used by the vendored Zhima credit SDK (not in the tree, not served). */
package com.elmevik.apmobilesecuritysdk.face;

public class TokenInfo {
    public String apdid;
    public String apdidToken;
    public String clientKey;
    public String umidToken;
}
