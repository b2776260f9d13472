/*
 * Keeps one JSON-serialized object of type T in memory, backed by a file with the given name in
 * the app's private files directory, with an asset of the same name as fallback. The constructor
 * loads at once: load tries the file first and reads the asset only if the file is missing or
 * fails to parse. Callers change the object through setData and must call save to write it back.
 * deleteCache drops the in-memory object and the file, so the next load falls back to the asset.
 */
package com.oblabex.partner.base.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.garmetor.partner.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class JsonCache<T> {

  private Context context;
  private String fileName;
  private T data;
  private final Class<T> type;
  private String tag = null;

  public JsonCache(Context context, String fileName, Class<T> type) {
    // Holding the application context instead of the one passed in keeps a long-lived cache from
    // retaining an Activity.
    this.context = context.getApplicationContext();
    this.fileName = fileName;
    this.type = type;
    tag = type.getSimpleName();
    // Loading happens in the constructor, so the file and asset reads run on whichever thread
    // builds the cache.
    load();
  }

  public boolean deleteCache() {
    Logger.logError(tag, "del...");
    String filePath = getFilePath();
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }
    // data is cleared before the existence check, so getData returns null afterwards even when
    // there was no file and this returns false.
    data = null;
    File file = new File(filePath);
    if (!file.exists()) {
      Logger.logError(tag, "cache file \"" + filePath + "\" not exists!");
      return false;
    }
    if (!file.delete()) {
      Logger.logError(tag, "delete cache file failed!");
      return false;
    }
    return true;
  }

  public T getData() {
    return data;
  }

  public String getFilePath() {
    // For example, a files directory of /x/files and fileName a.json give /x/files/a.json.
    return getCacheDir() + File.separator + fileName;
  }

  public String getCacheDir() {
    return context.getFilesDir().getAbsolutePath();
  }

  public boolean load() {
    // Returns true if either source parsed; when both fail, data keeps whatever it held before.
    boolean isLoadCacheSucceed = loadFromFile();
    if (!isLoadCacheSucceed) {
      return loadFromAsset();
    }
    return true;
  }

  /**
   * 从asset加载
   */
  private boolean loadFromAsset() {
    JsonReader j = null;
    try {
      Logger.logDebug(tag, "load asset file \"" + fileName + "\" ...");
      j = new JsonReader(new InputStreamReader(context.getAssets().open(fileName)));
      data = new Gson().fromJson(j, type);
      Logger.logDebug(tag, "load asset succeed!");
    } catch (FileNotFoundException e) {
      Logger.logDebug(tag, "no asset file!");
      return false;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      // Closing the JsonReader also closes the stream underneath it.
      if (j != null) {
        try {
          j.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return true;
  }

  /**
   * 从文件加载缓存
   */
  private boolean loadFromFile() {
    String filePath = getFilePath();
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }
    File file = new File(filePath);
    // A missing file returns false without logging, so load moves on to the asset.
    if (!file.exists()) {
      return false;
    }

    JsonReader j = null;
    try {
      j = new JsonReader(new FileReader(file));
      data = new Gson().fromJson(j, type);
      Logger.logDebug(tag, "load cache succeed!");
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      if (j != null) {
        try {
          j.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return true;
  }

  public void save() {
    String filePath = getFilePath();
    if (TextUtils.isEmpty(filePath)) {
      return;
    }
    File file = new File(filePath);
    // The parent check matters when fileName holds a subdirectory, e.g. sub/a.json.
    if (!file.getParentFile().exists()) {
      if (!file.getParentFile().mkdirs()) {
        Logger.logDebug(tag, "mkdirs failed!");
        return;
      }
    }
    // Gson writes null data as the text null, which a later load reads back as a null object.
    String json = new Gson().toJson(data);
    FileWriter writer = null;
    try {
      // FileWriter replaces any existing content; write errors are only printed, so callers cannot
      // tell whether save worked.
      writer = new FileWriter(filePath);
      writer.write(json);
      Logger.logDebug(tag, "save cache \"" + filePath + "\" succeed!");
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns this so calls can chain, e.g. setData(x).save(); nothing is written until save runs.
   */
  public JsonCache setData(T data) {
    this.data = data;
    return this;
  }
}
