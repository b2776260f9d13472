/*
 * Asks the version endpoint about the given build and passes the answer to handleUpdateInfo. That
 * method either reports nothing new or opens the upgrade screen with the download url, notes and
 * force flag. handleUpdateInfo is public, so an answer obtained elsewhere can be handled the same
 * way.
 */
package com.oblabex.partner.base.update;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mgupgrade.VersionDialogActivity;
import com.garmetor.sdk.mgupgrade.VersionParams;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.business.view.CustomVersionDialogActivity;
import com.oblabex.partner.base.data.whitelist.ApiService;
import com.oblabex.partner.base.model.AppVersionInfo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AppUtils;

import io.reactivex.disposables.Disposable;

/**
 * 检查新版本：有更新时打开升级界面（updateState 1 可选、2 强制）
 */
public class UpdateChecker {

    /**
     * isManual 为 true（用户主动检查）时显示进度框与错误，已是最新版本时提示
     */
    public static Disposable checkUpdate(final Context context, int versionCode, String versionName, final boolean isManual) {
        // Sends versionCode and versionName as query parameters; both flags of the callback follow
        // isManual.
        return MGSimpleHttp.get(ApiService.appVersionDetailUrl)
                .params("versionCode", String.valueOf(versionCode))
                .params("versionName", versionName)
                .execute(new DialogCallback<AppVersionInfo>(context, isManual, isManual) {
                    @Override
                    public void onSuccess(AppVersionInfo info) {
                        handleUpdateInfo(context, info, isManual);
                    }
                });
    }

    public static void handleUpdateInfo(Context context, AppVersionInfo info, boolean isManual) {
        // A null answer, state 0 or an empty url all count as up to date, and only a manual check
        // tells the user.
        if (info == null || info.updateState == 0 || TextUtils.isEmpty(info.url)) {
            if (isManual) {
                ToastUtils.showToast(context.getString(R.string.update_latest_version));
            }
            return;
        }
        // The force flag is true only for updateState 2; state 1 opens the same screen as an
        // optional update.
        VersionParams params = new VersionParams(info.url, AppUtils.getDownloadDir(), info.details, info.updateState == 2);
        Intent intent = new Intent(context, CustomVersionDialogActivity.class);
        intent.putExtra(VersionDialogActivity.VERSION_PARAMS_KEY, params);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
