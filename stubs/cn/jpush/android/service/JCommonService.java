/* Stand-in for the JPush SDK's JCommonService, the service an app subclasses to host the push connection: here it binds nothing, since the stand-in push never connects. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
