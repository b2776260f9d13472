/*
 * Handles JPush broadcasts: the extras of every intent are logged first, then the action decides
 * what happens. For a logged-in user, a received notification is checked for a voice type in its
 * extra JSON. Three known codes, each gated by a tip preference, replace JPush's notification with
 * one built here and play a bundled sound. When a notification is opened, the home screen is
 * started if no activity is on the stack, then the extra JSON goes to MessageDispatcher for a
 * logged-in user, or login opens otherwise. All other actions are only logged.
 */
package com.oblabex.partner.component.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.garmetor.partner.util.GsonUtil;
import com.garmetor.partner.util.JsonUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.router.builder.IntentBuilder;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.TipsPreferences;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.business.user.view.LoginActivity_Router;
import com.oblabex.partner.model.user.MessageJumpValue;
import com.oblabex.partner.utils.MessageDispatcher;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJpushReceiver extends BroadcastReceiver {
    /**
     * Log tag used by every log call in this receiver.
     */
    private static final String TAG = "JPush";

    /**
     * Starts the login screen; NEW_TASK is needed because a receiver's Context is not an Activity,
     * and starting an activity from it without that flag fails.
     */
    private void openLoginPage(Context context) {
        IntentBuilder intentBuilder = LoginActivity_Router.intent(context);
        intentBuilder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((LoginActivity_Router.IntentBuilder) intentBuilder).navigate();
    }

    /**
     * Plays the sound once; any failure is printed and swallowed, so the broadcast handling still
     * completes.
     */
    private static void playRingtone(Context context, Uri uri) {
        try {
            Ringtone rt = RingtoneManager.getRingtone(context, uri);
            rt.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps JPush's notification for one built here: the title and alert text are copied from the
     * bundle, the original is cleared by its JPush id, and the new one is posted before the raw
     * sound nRes plays.
     */
    private static void showNotification(Context context, Bundle bundle, int nRes) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String msgContent = bundle.getString(JPushInterface.EXTRA_ALERT);
        // 清除通知
        int notificatonId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        JPushInterface.clearNotificationById(context, notificatonId);
        // On Android O and later a notification must name a channel, so the channel is created
        // before building; repeating the call with the same id does not add a second channel.
        String CHANNEL_ID = "my_channel_01";

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "my Channel Name";
            // IMPORTANCE_LOW keeps the notification itself silent, so the only sound is the one
            // playRingtone plays below.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(msgContent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .build();
        } else {
            // Before O the platform has no channels, and NotificationCompat ignores the id passed
            // here, so the same builder setup works there.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(msgContent);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);

            mBuilder.setAutoCancel(true);
            notification = mBuilder.build();
        }
        // Fixed id 1, so each new notification replaces the previous one instead of stacking.
        mNotificationManager.notify(1, notification);
        playRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/"
                + nRes));
    }

    /**
     * Decides from the extra JSON whether a received notification gets a sound. The extra is
     * parsed into a map, its jumpValue entry is parsed with Gson into MessageJumpValue, and
     * voiceType picks the case. An empty extra, a missing or unparseable jumpValue, an empty
     * voiceType or an unlisted code all end with no notification and no sound.
     */
    public static void handleVoiceMessage(Context context,
                                           Bundle bundle) {
        String msgType = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (TextUtils.isEmpty(msgType)) {
            return;
        }
        Map<String, String> map = JsonUtil.parseMap(msgType);
        if (map != null) {
            String jumpValue = map.get("jumpValue");
            if (TextUtils.isEmpty(jumpValue)) {
                return;
            }
            MessageJumpValue msgJumpValue = null;
            try {
                // A malformed jumpValue is caught and leaves msgJumpValue null, which the check
                // below treats like a missing value.
                msgJumpValue = GsonUtil.getGson().fromJson(jumpValue, MessageJumpValue.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msgJumpValue != null && !TextUtils.isEmpty(msgJumpValue.voiceType)) {
                switch (msgJumpValue.voiceType) {
                    // 收到订单，播放铃声
                    case "S16101":
                        // The order code depends on the order-tip setting, while both money codes
                        // below share the money-tip setting; each case picks its own raw sound.
                        if (TipsPreferences.isOrderTipEnabled(context)) {
                            showNotification(context, bundle, R.raw.reserve_order);
                        }
                        break;
                    case "S16102":
                        if (TipsPreferences.isMoneyTipEnabled(context)) {
                            showNotification(context, bundle, R.raw.payment);
                        }
                        break;
                    case "S16103":
                        if (TipsPreferences.isMoneyTipEnabled(context)) {
                            showNotification(context, bundle, R.raw.payment_tip);
                        }
                        break;
                }
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasLog(Bundle bundle) {
        // Builds one log line per extra. The notification id and the connection flag are read with
        // their own typed getters. The JPush extra JSON is expanded into one line per inner key,
        // and every other key is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra is logged and skipped instead of parsed, because an empty string
                // is not a JSON object.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Logger.logInfo(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(
                            JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra only logs an error; lines already appended stay in the
                    // returned text.
                    Logger.logError(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void handleNotificationJump(Context context,
                                        Bundle bundle) {
        // Passes the raw extra JSON to MessageDispatcher, which decides where the tap leads.
        MessageDispatcher.dispatchMessage(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.logDebug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasLog(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Logger.logDebug(TAG,
                    "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.logDebug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.logDebug(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger.logDebug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // Sounds play only for a logged-in user; other received notifications stay as JPush
            // showed them.
            if (UserManager.getInstance().isLoggedIn()) {
                handleVoiceMessage(context, bundle);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.logDebug(TAG, "[MyReceiver] 用户点击打开了通知");
            // With a null or empty activity stack, home is started in a new task before the jump
            // or login page below is opened.
            if (UserManager.getInstance().getActivityStack() == null || UserManager.getInstance().getActivityStack().size() == 0) {
                IntentBuilder intentBuilder = HomeActivity_Router.intent(context);
                intentBuilder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((HomeActivity_Router.IntentBuilder) intentBuilder).navigate();
            }
            // A logged-out user is sent to login instead of to the message's target.
            if (UserManager.getInstance().isLoggedIn()) {
                handleNotificationJump(context, bundle);
            } else {
                openLoginPage(context);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.logDebug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Reads false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.logWarn(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger.logDebug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

}
