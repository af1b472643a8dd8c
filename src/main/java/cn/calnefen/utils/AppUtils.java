/*
 * Opens the phone dialer with a given number filled in.
 */
package cn.calnefen.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * App 常用操作
 */
public class AppUtils {

    /**
     * 打开拨号界面并填入号码
     * @param context 上下文
     * @param phoneNo 电话号码
     */
    public static void call(Context context, String phoneNo) {
        // ACTION_DIAL only fills in the number and the user places the call, so no call permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
        context.startActivity(intent);
    }
}
