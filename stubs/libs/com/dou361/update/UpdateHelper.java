/* Stand-in for the dou361 update library's UpdateHelper (jjdxm-update; not served by any registry
 * reachable here): check() GETs the check URL on a background thread, parses the answer with the
 * app's ParseData and, when the offered versionCode is above the app's own, shows the update
 * dialog (layout, views and strings at the ids of the committed com.dou361.update.R). "Update now"
 * downloads the apk into the app's external files dir (or cache dir) and hands it to the system
 * installer. Whatever the UpdateType, the user is asked first. */
package com.dou361.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dou361.update.bean.Update;
import com.dou361.update.type.UpdateType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 检查更新：请求检查地址，有新版本时弹出更新对话框，立即更新则下载并安装。
 */
public class UpdateHelper {
    private static final String TAG = "UpdateHelper";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static UpdateHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private String mCheckUrl;
    private ParseData mParser;
    private UpdateType mUpdateType = UpdateType.checkupdate;

    private UpdateHelper() {
    }

    /**
     * Keeps the application context, which downloads and installs the update.
     */
    public static void init(Context context) {
        getInstance().mContext = context.getApplicationContext();
    }

    public static synchronized UpdateHelper getInstance() {
        if (sInstance == null) {
            sInstance = new UpdateHelper();
        }
        return sInstance;
    }

    /**
     * URL answering the newest version, read with GET.
     */
    public UpdateHelper setCheckUrl(String checkUrl) {
        mCheckUrl = checkUrl;
        return this;
    }

    public UpdateHelper setCheckJsonParser(ParseData parser) {
        mParser = parser;
        return this;
    }

    public UpdateHelper setUpdateType(UpdateType updateType) {
        mUpdateType = updateType;
        return this;
    }

    /**
     * Checks for a newer version in the background; shows the update dialog over the activity
     * when there is one, and nothing otherwise.
     */
    public void check(final Activity activity) {
        final String checkUrl = mCheckUrl;
        final ParseData parser = mParser;
        final int versionCode = getVersionCode(activity);
        new Thread(() -> {
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                fetch(checkUrl, body);
                Update update = parser.parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
                if (update != null && update.getVersionCode() > versionCode) {
                    mHandler.post(() -> showUpdateDialog(activity, update));
                }
            } catch (IOException e) {
                Log.w(TAG, "update check failed", e);
            }
        }, "update-check").start();
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The dialog names the new version and its changes; a forced update cannot be put off.
     */
    private void showUpdateDialog(Activity activity, final Update update) {
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.jjdxm_update_dialog, null);
        TextView content = view.findViewById(R.id.jjdxm_update_content);
        content.setText(activity.getString(R.string.jjdxm_update_newversion, update.getVersionName()) + "\n\n"
                + activity.getString(R.string.jjdxm_update_updatecontent) + "\n" + update.getUpdateContent());
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.jjdxm_update_updatetitle)
                .setView(view)
                .setCancelable(!update.isForce())
                .create();
        View cancel = view.findViewById(R.id.jjdxm_update_id_cancel);
        cancel.setVisibility(update.isForce() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.jjdxm_update_id_ok).setOnClickListener(v -> {
            dialog.dismiss();
            download(update.getUpdateUrl());
        });
        dialog.show();
    }

    /**
     * Downloads the apk in the background, then opens the installer on it.
     */
    private void download(final String updateUrl) {
        final Context context = mContext;
        new Thread(() -> {
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getCacheDir();
            }
            final File apk = new File(dir, "update.apk");
            try (OutputStream out = new FileOutputStream(apk)) {
                fetch(updateUrl, out);
            } catch (IOException e) {
                Log.w(TAG, "update download failed", e);
                return;
            }
            mHandler.post(() -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apk), APK_MIME_TYPE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
        }, "update-download").start();
    }

    /**
     * Writes the body of a GET on the url to out.
     */
    private static void fetch(String url, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            connection.disconnect();
        }
    }
}
