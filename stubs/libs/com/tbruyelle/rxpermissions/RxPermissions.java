/* Stand-in for RxPermissions 0.8 (not served by any registry reachable here): request() emits
 * whether every permission asked for is granted. When some are not and the context is an
 * Activity, it asks for them with ActivityCompat.requestPermissions and emits false; the user's
 * answer counts at the next request. */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rx.Observable;

/**
 * 以 Observable 的形式检查运行时权限。
 */
public class RxPermissions {
    /**
     * Request code of the permission request made when a permission is missing.
     */
    private static final int REQUEST_CODE = 42;

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    /**
     * Permissions checked against the given context.
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /**
     * Emits, on subscription, true when every permission is granted and false otherwise, then
     * completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (mContext instanceof Activity) {
                        ActivityCompat.requestPermissions((Activity) mContext, permissions, REQUEST_CODE);
                    }
                    // Emits false at once, where RxPermissions waits for the user's answer and
                    // emits that. With a context that is not an Activity nothing is requested
                    // here, though RxPermissions still asks.
                    return false;
                }
            }
            return true;
        });
    }
}
