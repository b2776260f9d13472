/* Stand-in for part of the Zhima credit SDK (vendored under com.android.moblie, the rest of it is not in the tree and no registry serves it): the SDK's environment switches; the release environment is used. */
package com.android.moblie.zmxy.antgroup.creditsdk.util;

public class EnvConfig {
    public static boolean isDebug = false;
    public static boolean isSit = false;
}
