/*
 * Empties the app's internal cache directory, and its external one when external storage is
 * mounted, leaving both directories in place.
 */
package cn.calnefen.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存清理
 */
public class DataCleanManager {

    /**
     * 清除应用内部和外部缓存目录中的文件
     */
    public static void clearAllCache(Context context) {
        deleteDirContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDirContents(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有文件和子目录，保留目录本身
     */
    private static void deleteDirContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first because File.delete removes only empty directories.
            // A failed delete is not reported, and the loop goes on.
            if (file.isDirectory()) {
                deleteDirContents(file);
            }
            file.delete();
        }
    }
}
