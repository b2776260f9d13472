package com.garmetor.lib.mgutils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    /**
     * 快速关闭一个Closeable对象<br/>
     * Closeable对象有可能为空，或者是未关闭或者已经关闭，调用这个方法，这些情况会被忽略
     *
     * @param closeable 有可能已经关闭或为空的Closeable
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable == null)
                return;
            closeable.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * 确保目录，如果未创建，立即创建<br/>
     *
     * @param directory
     * @return
     */
    public static boolean ensureDirectory(File directory) {
        if (directory == null) {
            return false;
        }
        // True only if the path ends up as a directory. An existing regular file at the path gives
        // false. mkdirs also creates missing parents.
        return directory.exists() ? directory.isDirectory() : directory
                .mkdirs();
    }

    /**
     * 创建文件<br/>
     *
     * @param file
     * @return
     */
    public static boolean createFile(File file) {
        // An existing regular file counts as success and an existing directory as failure. Missing
        // parent directories are created first.
        if (file == null)
            return false;

        if (file.exists())
            return file.isFile();

        // getParentFile is null for a bare name like "a.txt", which then lives in the working
        // directory and needs no parent directory to be made.
        if (file.getParentFile() != null && !ensureDirectory(file.getParentFile()))
            return false;

        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 删除文件
     *
     * @param file 文件路径, 遵循Java的文件路径标准写法
     * @return
     */
    public static boolean deleteFile(File file) {
        // True when the file is absent or was deleted. A directory is never deleted and gives
        // false.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * 删除文件
     *
     * @param file 文件路径, 遵循Java的文件路径标准写法
     * @return
     */
    public static boolean deleteFile(String file) {

        return deleteFile(toFile(file));
    }

    /**
     * 把文件路径转为文件对象
     *
     * @param path
     * @return 如果传进来的path为空,返回null
     */
    public static File toFile(String path) {
        // Blank paths map to null, so the String overloads return false or null instead of
        // throwing.
        return StringUtils.isBlank(path) ? null : new File(path);
    }

    /**
     * 文件或文件夹是否存在
     *
     * @param file
     * @return
     */
    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String file) {
        return exists(toFile(file));
    }

    /**
     * 读取文件
     *
     * @param file     文件路径, 遵循Java的文件路径标准写法
     * @param encoding
     * @return
     */
    public static String readFile(File file, String encoding) {
        // Returns null both for a missing file and on a read error.
        if (file == null)
            return null;
        String result = null;
        try {
            result = StreamUtils.readStream(new FileInputStream(file), encoding);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取文件
     *
     * @param path     文件路径, 遵循Java的文件路径标准写法
     * @param encoding
     * @return
     */
    public static String readFile(String path, String encoding) {
        return readFile(toFile(path), encoding);
    }

    /**
     * 把字符串写入文件
     *
     * @param file
     * @param content
     * @param append  true数据追加到文件末尾，false将会把文件内容清空，然后把数据写入文件
     * @return
     */
    public static boolean writeFile(File file, String content, boolean append) {
        if (file == null || content == null) {
            return false;
        }
        // Makes missing parent directories first, which FileWriter alone would not do. Write
        // failures print the exception and return false, and the writer is always closed.
        if (!createFile(file))
            return false;
        FileWriter fw = null;
        try {
            fw = new FileWriter(file, append);
            fw.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fw);
        }
        return false;
    }

    /**
     * 保存字符串到文件
     *
     * @param path    文件名称, 遵循Java的文件路径标准写法
     * @param content 要写入的字符串，为null时返回false
     * @param append  true将会把内容追加到文件末尾，否则将会把原有文件的内容清空，然后把数据写入文件
     * @return
     */
    public static boolean writeFile(String path, String content, boolean append) {
        return writeFile(toFile(path), content, append);
    }
}
