/*
 * Builds an android.resource URI naming a resource by package, type and entry name.
 */
package cn.calnefen.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public class UriUtils {
    public static Uri draw2Uri(Context mContext, int drawable){
        Resources r = mContext.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(drawable)
                + "/" + r.getResourceTypeName(drawable)
                + "/" + r.getResourceEntryName(drawable));
    }
}
