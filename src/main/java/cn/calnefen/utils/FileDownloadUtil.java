/*
 * Downloads a URL with one shared OkHttp client and writes the body to a file in a folder under
 * external storage. download enqueues the request and returns at once. Results arrive through
 * OnDownloadListener on OkHttp's worker thread, so listeners that touch views must post to the
 * main thread themselves. Each download ends with exactly one onDownloadSuccess or
 * onDownloadFailed, after any number of onDownloading calls.
 */
package cn.calnefen.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载工具，单例；回调在下载线程中执行
 */
public class FileDownloadUtil {

    /**
     * Created lazily in get(). The method is synchronized, so concurrent first calls share one
     * instance and one client.
     */
    private static FileDownloadUtil downloadUtil;

    private final OkHttpClient okHttpClient;

    private FileDownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public static synchronized FileDownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new FileDownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * 异步下载文件
     * @param url      下载地址
     * @param saveDir  外部存储根目录下的保存目录名
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // savePath stays null unless the whole body was written and flushed, and that null
                // check decides success or failure below.
                String savePath = null;
                InputStream is = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                try {
                    ResponseBody body = response.body();
                    // An HTTP error status or a missing body skips the write and ends as a
                    // failure.
                    if (response.isSuccessful() && body != null) {
                        // saveDir is relative to the external storage root. If the folder cannot
                        // be made, opening the FileOutputStream throws and the download counts as
                        // failed.
                        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir, getNameFromUrl(url));
                        // contentLength is -1 when the server sends no length.
                        long total = body.contentLength();
                        is = body.byteStream();
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        int lastProgress = -1;
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // 长度未知时进度为0
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            // Progress is reported only when the whole percent changes. For
                            // example, 10000 bytes read in full 2048-byte chunks give the listener
                            // 20, 40, 61, 81 and 100.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onDownloading(progress);
                            }
                        }
                        fos.flush();
                        savePath = file.getAbsolutePath();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Closing the response releases the connection whether or not the body was
                    // read.
                    response.close();
                }
                // The listener is called only after the streams and the response are closed.
                if (savePath != null) {
                    listener.onDownloadSuccess(savePath);
                } else {
                    listener.onDownloadFailed();
                }
            }
        });
    }

    /**
     * 取地址最后一段作为文件名，如 http://host/a/b.png?x=1 得到 b.png
     */
    private String getNameFromUrl(String url) {
        // A URL with no '/' comes back whole, minus any query.
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * 下载监听
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         * @param path 文件绝对路径
         */
        void onDownloadSuccess(String path);

        /**
         * 下载中
         * @param progress 进度百分比
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
