package com.dorromex.yhyx.util.utilcode;

import java.io.File;

/**
 * File helpers, handed on to the served utilcode library.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String getFileName(String path) {
        return com.blankj.utilcode.util.FileUtils.getFileName(path);
    }

    public static String getFileName(File file) {
        return com.blankj.utilcode.util.FileUtils.getFileName(file);
    }

    /**
     * Size of everything in the folder, formatted such as "1.5MB".
     */
    public static String getDirSize(File dir) {
        return com.blankj.utilcode.util.FileUtils.getSize(dir);
    }

    public static boolean deleteAllInDir(File dir) {
        return com.blankj.utilcode.util.FileUtils.deleteAllInDir(dir);
    }
}
