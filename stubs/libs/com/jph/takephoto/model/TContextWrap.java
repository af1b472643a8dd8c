/* Stand-in for TakePhoto's TContextWrap (not served by any registry reachable here): the activity
 * that asks for permissions. */
package com.jph.takephoto.model;

import android.app.Activity;

/**
 * 包装发起请求的 Activity。
 */
public class TContextWrap {
    private final Activity mActivity;

    private TContextWrap(Activity activity) {
        mActivity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return mActivity;
    }
}
