/*
 * Reads each metadata item from its own file and hands back the caller's previous object while
 * that file's lastModified time is unchanged. Shared state is the per-key time map, guarded by
 * synchronized on the singleton. refresh clears that map and downloads a JSON object for the
 * current dirName and version; save then writes each member to its file. When an item has no file,
 * the caller's last value is kept, or else a bundled asset is parsed. init sets dirName and
 * version; a null version is formatted as the text null in the URL.
 */
package com.garmetor.sdk.mgmetadata;

import android.content.Context;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 元数据：每一项（如 "setting"）是目录 files/{目录名}/{项名}.json 中的一个 JSON，
 * 经 JsonFormatLoaderManager 解析。文件未变时沿用上次解析的结果，refresh 后重新读取，
 * 并从静态数据服务下载该目录当前版本的各项（一个 JSON 对象：项名 -> 内容）写入这些文件。
 */
public class MetadataManager {

    private static final MetadataManager instance = new MetadataManager();

    /** 静态数据服务上一个目录某版本的元数据（与 PartnerApi.getTestData 的测试数据同在） */
    private static final String REMOTE_URL = "https://cdn.rental-app.example/staticApiData/%s/%s.json";

    /**
     * Names both the folder under the app's files directory and the folder under assets.
     */
    private String dirName = "metadata";
    private String version;
    /**
     * Per key, the lastModified time of the file that the caller's object was parsed from; a match
     * lets getMetaData return last without parsing again.
     */
    private final Map<String, Long> loadedVersions = new HashMap<>();

    public static MetadataManager getInstance() {
        return instance;
    }

    public void init(String dirName, String version) {
        this.dirName = dirName;
        this.version = version;
    }


    private File getMetaDataFile(Context context, String key) {
        // The key is used as given in the file name.
        return new File(new File(context.getFilesDir(), dirName), key + ".json");
    }

    /**
     * 重新读取所有元数据
     */
    public synchronized void refresh(Context context) {
        // Clearing first makes the next getMetaData of each key parse its file again, even before
        // the download ends.
        loadedVersions.clear();
        // The callback runs after this method returns, so only the application context is kept for
        // it.
        final Context appContext = context.getApplicationContext();
        MGSimpleHttp.get(String.format(REMOTE_URL, dirName, version)).execute(new SimpleCallBack<JsonObject>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(JsonObject files) {
                if (files != null) {
                    save(appContext, files);
                }
            }
        });
    }

    /**
     * 写入下载的各项，下次读取时生效
     */
    private synchronized void save(Context context, JsonObject files) {
        // Each member of the downloaded object becomes one file; keys missing from the object keep
        // their existing files.
        for (Map.Entry<String, JsonElement> item : files.entrySet()) {
            File file = getMetaDataFile(context, item.getKey());
            // The mkdirs result is not checked; if the folder is missing, FileOutputStream fails
            // with an IOException below.
            file.getParentFile().mkdirs();
            // Removing the key forces a reparse even if the new file's lastModified happens to
            // equal the stored time.
            loadedVersions.remove(item.getKey());
            try (OutputStream out = new FileOutputStream(file)) {
                // A JsonElement's toString is its JSON text, so a string member is written with
                // its quotes.
                out.write(item.getValue().toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // A failed write is only logged, and the loop goes on with the next key.
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取一项元数据；文件自上次读取后未变时返回 last，没有该项时返回 null
     */
    public synchronized <T> T getMetaData(Context context, String key, Class<T> cls, T last) {
        File file = getMetaDataFile(context, key);
        if (!file.exists()) {
            // Dropping the stored time means a file that appears later is always parsed.
            loadedVersions.remove(key);
            // 没有下发的文件时，用随应用发布的默认元数据
            if (last != null) {
                return last;
            }
            // parse gives null when the asset is missing or cannot be parsed, so this can return
            // null; cls.cast of null is null.
            return cls.cast(parse(readAsset(context, key), cls));
        }
        Long loaded = loadedVersions.get(key);
        // The null check comes before ==, which unboxes loaded. Example: parsed at time 1000 and
        // the file untouched, a call with last returns last; after save rewrites the file, the key
        // is gone and the call parses again.
        if (last != null && loaded != null && loaded == file.lastModified()) {
            return last;
        }
        T data = cls.cast(loadMetaData(context, key, cls));
        // Only a successful parse records the time, so a bad file is tried again on every call
        // while last is returned.
        if (data != null) {
            loadedVersions.put(key, file.lastModified());
        }
        return data != null ? data : last;
    }

    /**
     * 随应用发布的默认元数据 assets/<dirName>/<key>.json，没有时为 null
     */
    private String readAsset(Context context, String key) {
        // A null context gives null, and so does a missing asset, which open reports as an
        // IOException.
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(dirName + "/" + key + ".json")) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8, the charset save writes with.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private Object parse(String json, Class<?> cls) {
        if (json == null) {
            return null;
        }
        try {
            return JsonFormatLoaderManager.getInstance().fromJson(json, cls);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取并解析一项元数据，没有或无法解析时为 null
     */
    public Object loadMetaData(Context context, String key, Class<?> cls) {
        File file = getMetaDataFile(context, key);
        if (context == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full; if -1
            // comes early, only the bytes read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return JsonFormatLoaderManager.getInstance().fromJson(new String(bytes, 0, read, StandardCharsets.UTF_8), cls);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
