/*
 * Holds two storage path prefixes: an absolute directory on external storage and a relative app
 * directory name.
 */
package com.oblabex.partner.base.config;

import android.os.Environment;

import java.io.File;

/**
 * 文件存储路径
 */
public class StoragePaths {

  public final static String externalDir = Environment.getExternalStorageDirectory() + "/mogo/";
  public static String appDir = "mogo" + File.separator;
}
