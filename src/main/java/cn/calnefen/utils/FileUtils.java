/*
 * Finds file paths through the Android media store. One method searches by extension, and the
 * other turns a file or content Uri into a filesystem path. Both read the DATA column, which holds
 * a file's absolute path, and both close their cursors before returning.
 */
package cn.calnefen.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 通过媒体库查询指定后缀的文件
     * @param context    上下文
     * @param extensions 后缀，不带点，如 {"doc","docx"}
     * @return 文件绝对路径，查询失败时为null
     */
    public static List<String> getSpecificTypeOfFile(Context context, String[] extensions) {
        Uri fileUri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA};
        StringBuilder selection = new StringBuilder();
        // Each extension becomes one "DATA LIKE ?" term, joined by OR, with its pattern passed as
        // a bound argument. {"doc","docx"} gives two terms with "%.doc" and "%.docx". SQLite's
        // LIKE ignores ASCII case, so "A.DOC" also matches.
        String[] selectionArgs = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            if (i != 0) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            selectionArgs[i] = "%." + extensions[i];
        }
        // Rows come back newest-modified first, so the list keeps that order.
        Cursor cursor = context.getContentResolver().query(fileUri, projection, selection.toString(),
                selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            // A null cursor means the query could not run. That case returns null rather than an
            // empty list, so callers must handle both.
            return null;
        }
        List<String> files = new ArrayList<>();
        try {
            int index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                files.add(cursor.getString(index));
            }
        } finally {
            cursor.close();
        }
        return files;
    }

    /**
     * 根据Uri获取文件的真实路径
     * @return 文件路径，无法获取时为null
     */
    public static String getRealPathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a bare path, the same as a file Uri.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the first row is read. Any other scheme, an empty result or a missing DATA
            // column ends in the null below.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            return cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
