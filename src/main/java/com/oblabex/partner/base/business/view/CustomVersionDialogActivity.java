/*
 * Replaces the dialogs of VersionDialogActivity with custom update prompts. The first is a
 * scrollable release-notes dialog with later and update buttons; the second is a progress dialog
 * that reveals an install button when the download succeeds. onCreate registers the activity as
 * its own dismiss and download listener. The force-update flag drives most branches: it hides the
 * later button, blocks back and cancel, and turns any dismissal into a relaunch that ends the
 * process.
 */
package com.oblabex.partner.base.business.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.PrefsUtil;
import com.garmetor.sdk.mgupgrade.ApkUtils;
import com.garmetor.sdk.mgupgrade.VersionDialogActivity;
import com.garmetor.sdk.mgupgrade.listener.DialogDismissListener;
import com.garmetor.sdk.mgupgrade.listener.DownloadListener;
import com.oblabex.partner.base.R;

import java.io.File;

public class CustomVersionDialogActivity extends VersionDialogActivity implements DialogDismissListener, DownloadListener {
    private TextView installView;
    private View downloadView;
    private Dialog downloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogDismissListener((DialogDismissListener) this);
        setDownloadListener((DownloadListener) this);

        // onDialogDismiss relaunches this activity with close set to true on a forced update. Such
        // a launch finishes, then kills its own process and exits the VM, so nothing after this
        // point runs.
        boolean isClose = getIntent().getBooleanExtra("close", false);
        if (isClose) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void showVersionDialog() {
        // Only an optional update stores the current time in milliseconds under
        // requestUpdateAppTime; a forced update leaves the stored value unchanged.
        if(!getVersionParams().isForceUpdate){
            PrefsUtil.putLong(this, "requestUpdateAppTime", System.currentTimeMillis()); //把请求后台时的时间存起来
        }

        // A new dialog is built only when none exists or the current one is not showing, so
        // repeated calls while it is visible do not stack dialogs.
        if (dialog == null || (!dialog.isShowing())) {
            dialog = new Dialog(this, R.style.Dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom_version, null);
            dialog.setContentView(view);

            //显示内容
            TextView tvContent = (TextView) view.findViewById(R.id.text_content);
            // Scrolling lets long release notes fit inside the fixed-height window set below.
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvContent.setText(getVersionContent());

            //控制btn
            Button btnNexttime = (Button) view.findViewById(R.id.btn_next_time);  //下次再说
            Button btnUpdate = (Button) view.findViewById(R.id.btn_update);  //立即更新
            btnNexttime.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The later button goes through onDialogDismiss, the same path as a back-key
                    // cancel. The button exists only for optional updates, so this finishes the
                    // activity.
                    onDialogDismiss(dialog);
                }
            });
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The base class's startDownload begins the download, and the prompt is then
                    // closed.
                    CustomVersionDialogActivity.super.startDownload();
                    dialog.dismiss(); //关闭dialog
                }
            });

            dialog.setCanceledOnTouchOutside(false);//触摸外部不会消失
            dialog.setOnCancelListener(this::onDialogDismiss);

            if (getVersionParams().isForceUpdate) {//需要强制更新
                btnNexttime.setVisibility(View.GONE);
                dialog.setCancelable(false); //回退键不能取消dialog
            }

            Window dialogWindow = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
            WindowManager.LayoutParams p = dialogWindow.getAttributes();//获取对话框当前的参数值
            // Example: on a 1080x1920 display the window becomes 918x1248, with the int casts
            // dropping any fraction.
            p.height = (int) (d.getHeight() * 0.65); // 高度设置为屏幕的65%
            p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的85%
            dialogWindow.setAttributes(p);


            // The dialog is shown only while the activity is alive, since showing one on a
            // finishing or destroyed activity fails.
            if (!isFinishing() && !isDestroyed()) {
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                }else{
                    VdsAgent.showDialog(dialog);
                }
            }
        }
    }

    @Override
    public void onDownloading(int progress) {
        // Does nothing once the activity is destroyed. The dialog and its views are built on the
        // first progress call and reused; later calls only refresh the bar and text.
        if (!isDestroyed()) {
            if (downloadDialog == null) {
                downloadView = LayoutInflater.from(this).inflate(R.layout.custom_download_layout, null);
                downloadDialog = new AlertDialog.Builder(this).setTitle("").setView(downloadView).create();

                // A forced update's progress dialog cannot be cancelled; an optional one treats
                // cancel like any dismissal and finishes the activity.
                if (getVersionParams().isForceUpdate) {
                    downloadDialog.setCancelable(false);
                } else {
                    downloadDialog.setOnCancelListener(dialog -> onDialogDismiss(dialog));
                }

                downloadDialog.setCanceledOnTouchOutside(false);
                installView = (TextView) downloadView.findViewById(R.id.tv_install);
                installView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //安装apk
                        String apkFilePath = getVersionParams().getDownloadAPKPath() + getString(com.garmetor.sdk.mgupgrade.R.string.versionchecksdk_download_apkname, getPackageName());
                        if (ApkUtils.isApkValid(CustomVersionDialogActivity.this, apkFilePath)) {
                            com.garmetor.sdk.mgupgrade.util.InstallUtils.installApk(CustomVersionDialogActivity.this, new File(apkFilePath));
                        } else {
                            CustomVersionDialogActivity.super.startDownload();
                        }
                    }
                });
            }

            ProgressBar progressBar = (ProgressBar) downloadView.findViewById(R.id.pb);
            TextView tvProgress = (TextView) downloadView.findViewById(R.id.tv_progress);
            // The same progress value fills both the versionchecksdk_progress text and the bar, so
            // they always agree.
            tvProgress.setText(String.format(getString(R.string.versionchecksdk_progress), progress));
            progressBar.setProgress(progress);

            if (!(downloadDialog instanceof Dialog)) {
                downloadDialog.show();
            }else{
                VdsAgent.showDialog(downloadDialog);
            }
        }
    }

    @Override
    public void onDownloadFailed(int code) {

    }

    @Override
    public void onDownloadSuccess(File file) {
        //替换dialog 界面
        if (downloadDialog != null && downloadDialog.isShowing() && installView != null) {
            installView.setVisibility(View.VISIBLE);//显示安装界面
        }
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDialogDismiss(DialogInterface dialog) {
        // For a forced update, any dismissal relaunches this activity 400 ms later in a cleared
        // new task with close set, and that instance's onCreate ends the process. An optional
        // update just finishes.
        if (getVersionParams().getisForceUpdate()) {
            new Handler().postDelayed(() -> {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(this, CustomVersionDialogActivity.class);
                intent.putExtra("close", true);
                startActivity(intent);
                finish();
            }, 400);
        } else {
            Log.e("CustomVersionDialogActi", "dialog dismiss 回调");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before destruction so its window is not left attached
        // to a destroyed activity.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On a forced update the back key is ignored entirely, so the prompt cannot be left that
        // way.
        if (!getVersionParams().isForceUpdate) {
            //非强制更新才执行
            super.onBackPressed();
        }
    }
}
