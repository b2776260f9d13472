/* Stand-in for part of the Zhima credit SDK (vendored under com.android.moblie, the rest of it is not in the tree and no registry serves it): the ext_params object of a request. */
package com.android.moblie.zmxy.antgroup.creditsdk.api;

public class BaseExtModel {
    public TokenResult device_token;
}
