/*
 * Checks whether files and directories exist, searches directory trees recursively for names
 * matching a suffix or an exact name ignoring case, and reads text assets. Path-string variants
 * convert through toFile, which maps blank paths to null, so the null checks in the other methods
 * apply to them.
 */
package com.garmetor.partner.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    public static boolean fileExists(File file){
        return file!=null && file.exists();
    }

    public static boolean isExistingDirectory(File file){
        return fileExists(file) && file.isDirectory();
    }

    public static boolean pathExists(String path){
        return fileExists(toFile(path));
    }

    public static File toFile(String path) {
        if(EmptyChecker.isBlank(path))return null;
        return new File(path);
    }

    public static List<File> findFilesBySuffix(File parentFile, final String suffix) {
        // Returns null rather than an empty list when the start is null or not an existing
        // directory. Recursive calls pass directories that isDirectory has just confirmed.
        if(parentFile==null || !isExistingDirectory(parentFile))return null;
        List<File> fileList = new ArrayList<>();
        File[] children = parentFile.listFiles();
        // listFiles returns null on an I/O error or missing permission, and that case gives an
        // empty list.
        if(children==null)return fileList;
        for (File file : children) {
            // The comparison ignores case, so suffix ".jpg" matches "A.JPG". A directory whose
            // name matches is both added and searched.
            if (file.getName().toUpperCase().endsWith(suffix.toUpperCase())) {
                fileList.add(file);
            }
            if (file.isDirectory()) {
                fileList.addAll(findFilesBySuffix(file, suffix));
            }
        }
        return fileList;
    }

    public static List<File> findFilesByExactName(File parentFile, final String name) {
        if(parentFile==null || !isExistingDirectory(parentFile))return null;
        List<File> fileList = new ArrayList<>();
        File[] files = parentFile.listFiles();
        if(files==null)return fileList;
        for (File file : files) {
            // Matches the whole name ignoring case, and a matching directory is both added and
            // descended into.
            if (file.getName().toUpperCase().equals(name.toUpperCase())) {
                fileList.add(file);
            }
            if (file.isDirectory()) {
                fileList.addAll(findFilesByExactName(file, name));
            }
        }
        return fileList;
    }

    public static List<File> findFilesByExactNameInPath(String parentPath, final String exactName){
        return findFilesByExactName(toFile(parentPath),exactName);
    }

    /**
     * 读取Asset目录下指定文件的文本内容
     * 如果assets目录内有下级目录，传递的参数需要将目录也包含在内
     */
    public static String readAssetAsString(Context context, String fileName) {
        // Stays "" when the asset cannot be opened or read. The reader decodes with the platform
        // default charset.
        String Result = "";
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            StringBuilder Result2 = new StringBuilder("");
            // readLine drops line terminators and none are added back, so the lines are joined
            // directly.
            while ((line = bufReader.readLine()) != null)
                Result2.append(line);
            return Result2.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }
}
