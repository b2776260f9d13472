/*
 * Keeps splash ad state across launches: the ConfigOptions object in a serialized file, the
 * downloaded image in a fixed file, and the image id and last show time in one SharedPreferences
 * file. setConfig stores a new config and starts the image refresh. hasValidCache and
 * shouldShowSplash then read those three stores to decide whether a splash can and should be
 * shown.
 */
package com.garmetor.widget.mgsplashad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garmetor.lib.mgutils.FileUtils;

/**
 * 启动广告缓存类
 */

public class SplashAdCache {

    private static final String FILE_SP_NAME = "sp_splash_ad_info";
    private static final String SPLASH_AD_SHOW_TIME = "sp_splash_ad_show_time";
    private static final String SPLASH_AD_FILE_NAME = "splash_ad_config";
    private static final String SPLASH_AD_SP_IMAGE_ID = "sp_splash_ad_file_image_id";


    private ConfigOptions config;

    private static SplashAdCache instance;


    public static String getSplashImagePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/" + "splash_img";
    }

    public static synchronized SplashAdCache getInstance() {
        if (instance == null) {
            instance = new SplashAdCache();
        }
        return instance;
    }

    private SplashAdCache() {

    }

    public static void recordShowTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(SPLASH_AD_SHOW_TIME, System.currentTimeMillis());
        editor.apply();
    }

    private void refreshImageCache(final Context context, String sourceFileId, String sourceFileUrl, String sourceFilePath) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_SP_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // An empty URL means there is no ad. The image is deleted and all preferences are cleared,
        // including the last show time.
        if (TextUtils.isEmpty(sourceFileUrl)) { //如果源文件为空
            FileUtils.deleteFile(sourceFilePath);//删除
            editor.clear().apply();
            return;
        }

        //需要下载的文件id
        final String needImageId = TextUtils.isEmpty(sourceFileId) ? sourceFileUrl : sourceFileId;
        //本地文件对应的id
        String localFileFileId = sharedPreferences.getString(SPLASH_AD_SP_IMAGE_ID, null);


        // Redownloads when the file is gone, no id was recorded, or the id differs, e.g. a stored
        // id 'a' and a new fileId 'b'. The id falls back to the URL when fileId is empty. Clearing
        // the stored id first keeps hasValidCache false until this download succeeds.
        if (!FileUtils.exists(sourceFilePath) || TextUtils.isEmpty(localFileFileId) || !TextUtils.equals(localFileFileId, needImageId)) {
            FileUtils.deleteFile(sourceFilePath);
            editor.clear().apply();

            //重新下载图片
            ImageDownloader.downloadImage(sourceFileUrl, sourceFilePath, new ImageDownloader.DownloadCallback() {

                @Override
                public void success() {

                    // The id is written only after the file is saved, so a recorded id means a
                    // complete image. A failure leaves the id empty, so the next refresh downloads
                    // again.
                    editor.putString(SPLASH_AD_SP_IMAGE_ID, needImageId).apply();

                }

                @Override
                public void onFailure() {


                }
            });
        }
    }


    public ConfigOptions getConfig(Context context) {
        // A null result from a missing file is not kept, so later calls read the file again.
        if (config == null) {
            config = (ConfigOptions) SerializableStore.readSerializable(context, SPLASH_AD_FILE_NAME);
        }
        return config;
    }

    public boolean hasValidCache(Context context) {

        String localFileFileId = context.getSharedPreferences(FILE_SP_NAME, Context.MODE_PRIVATE).getString(SPLASH_AD_SP_IMAGE_ID, null);
        return getConfig(context) != null &&
                FileUtils.exists(getSplashImagePath(context)) &&
                !TextUtils.isEmpty(localFileFileId);
    }


    /**
     * 是否显示启动页
     *
     * @return true->显示  false->不显示
     */
    public boolean shouldShowSplash(Context context) {

        if (!hasValidCache(context)) {
            return false;
        } else {
            long showSplitTime = getConfig(context).showSplitTime();
            // If the gap is positive, the splash shows once more than that many milliseconds have
            // passed since the last show. For example, a gap of 60000 with the last show 90000 ms
            // ago gives 30000 > 0, which returns true. With no recorded show, the last time counts
            // as 0 and the check passes.
            if (showSplitTime > 0) {
                long lastShowTime = context.getSharedPreferences(FILE_SP_NAME, Context.MODE_PRIVATE).getLong(SPLASH_AD_SHOW_TIME, 0);
                long differentTime = System.currentTimeMillis() - lastShowTime;
                return differentTime - showSplitTime > 0;
            } else {
                return false;
            }
        }
    }


    //设置广告配置项
    public void setConfig(Context context, ConfigOptions config) {
        this.config = config;
        if (config != null) {
            SerializableStore.writeSerializable(context, this.config, SPLASH_AD_FILE_NAME);
            refreshImageCache(context,
                    this.config.sourceFileId(),
                    this.config.sourceFileUrl(),
                    getSplashImagePath(context)
            );
        } else {
            // Only the config file is removed; the image and preferences stay. hasValidCache still
            // fails afterwards because no config can be read.
            context.deleteFile(SPLASH_AD_FILE_NAME);
        }
    }

}
