/* Stand-in for the MagicWindow deep-link SDK (not served by any registry): the handler of a link key, given the link's parameters, its URI and a context. */
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> paramMap, Uri uri, Context context);
}
