package com.garmetor.sdk.mgmetadata;

import android.content.Context;

import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 元数据：每一项（如 "setting"）是目录 files/{目录名}/{项名}.json 中的一个 JSON，
 * 经 JsonFormatLoaderManager 解析。文件未变时沿用上次解析的结果，refresh 后重新读取。
 */
public class MetadataManager {

    private static final MetadataManager instance = new MetadataManager();

    private String dirName = "metadata";
    private String version;
    private final Map<String, Long> loadedVersions = new HashMap<>();

    public static MetadataManager getInstance() {
        return instance;
    }

    public void init(String dirName, String version) {
        this.dirName = dirName;
        this.version = version;
    }


    private File getMetaDataFile(Context context, String key) {
        return new File(new File(context.getFilesDir(), dirName), key + ".json");
    }

    /**
     * 重新读取所有元数据
     */
    public synchronized void refresh(Context context) {
        loadedVersions.clear();
    }

    /**
     * 读取一项元数据；文件自上次读取后未变时返回 last，没有该项时返回 null
     */
    public synchronized <T> T getMetaData(Context context, String key, Class<T> cls, T last) {
        File file = getMetaDataFile(context, key);
        if (!file.exists()) {
            loadedVersions.remove(key);
            // 没有下发的文件时，用随应用发布的默认元数据
            if (last != null) {
                return last;
            }
            return cls.cast(parse(readAsset(context, key), cls));
        }
        Long loaded = loadedVersions.get(key);
        if (last != null && loaded != null && loaded == file.lastModified()) {
            return last;
        }
        T data = cls.cast(loadMetaData(context, key, cls));
        if (data != null) {
            loadedVersions.put(key, file.lastModified());
        }
        return data != null ? data : last;
    }

    /**
     * 随应用发布的默认元数据 assets/<dirName>/<key>.json，没有时为 null
     */
    private String readAsset(Context context, String key) {
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(dirName + "/" + key + ".json")) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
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
