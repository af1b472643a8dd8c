/* Stand-in for the Baidu Location SDK's LocationClient (not served by any registry reachable here):
 * a location device whose position is the Java system property "baidu.location" ("lat,lng").
 * It reports one fix on start() and one on each requestLocation(), posted on the main looper;
 * without the property it reports a failed one (TypeCriteriaException, with no position). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端：把系统属性 baidu.location 给出的位置报告给各监听器。
 */
public class LocationClient {
    /**
     * System property holding the device position as "lat,lng", e.g. "30.2741,120.1551".
     */
    private static final String LOCATION_PROPERTY = "baidu.location";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    /**
     * The option is stored but never read, so no periodic fixes follow, unlike the real client,
     * which repeats fixes at the option's scan interval.
     */
    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /**
     * Starts the client and reports a first fix.
     */
    public void start() {
        mStarted = true;
        postLocation();
    }

    /**
     * Stops the client; fixes not yet delivered are dropped.
     */
    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Asks for one more fix.
     *
     * @return 0 when the request was made, 1 when the client is not started
     */
    public int requestLocation() {
        // Only 0 and 1 are ever returned here; the real client also answers 2 when no listener is
        // registered and 6 when asked too often.
        if (!mStarted) {
            return 1;
        }
        postLocation();
        return 0;
    }

    /**
     * Posts the current position to every listener on the main looper. The property gives no
     * accuracy, so the radius is 0.
     */
    private void postLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        final BDLocation location;
        if (value == null) {
            location = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0f, BDLocation.TypeCriteriaException);
        } else {
            String[] parts = value.split(",");
            location = new BDLocation(Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim()), 0f, BDLocation.TypeGpsLocation);
        }
        mHandler.post(() -> {
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
