/* Stand-in for part of the Zhima credit SDK (vendored under com.android.moblie, the rest of it is not in the tree and no registry serves it): base of the request coders: the API method and version they fill in, encode to a request bundle, decode a response. */
package com.android.moblie.zmxy.antgroup.creditsdk.api;

import android.os.Bundle;

public abstract class BaseCoder {
    protected String method;
    protected String version;

    public abstract Bundle encode(Bundle vBundle);

    public abstract String decode(String resString);
}
