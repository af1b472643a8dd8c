/*
 * Shows a map centred on the device's position, marks cloud print hosts near it and opens an
 * external map app to navigate to a chosen host. initView gets the map and starts the location
 * client, whose fixes arrive in onReceiveLocation. Each accepted fix stores the coordinates, asks
 * the presenter for hosts around them and updates the my-location layer. showCloudHostList, the
 * view callback for the host list, uses the stored coordinates to pick the nearest host for an
 * info window and gives every other host a marker. Taps on the info window or a marker go to
 * daoHang with that host's coordinates.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.model.bean.CloudHostListBean;
import cn.calnefen.present.NearlyCloudPrintPresent;
import cn.calnefen.ui.activity.view.NearlyCloudPrintView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NearlyCloudPrintActivity extends MvpActivity<NearlyCloudPrintPresent> implements NearlyCloudPrintView, BDLocationListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.bmapView)
    MapView mMapView;
    /**
     * mBaiduMap and mLocClient are created in initLocation and used by later methods, which assume
     * it has already run.
     */
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    private MyLocationData locData;
    /**
     * Latest accepted fix, written by onReceiveLocation; getWithMeAddress measures host distances
     * from here, so before the first fix it measures from 0,0.
     */
    private double mCurrentLat = 0.0;//更新后的纬度
    private double mCurrentLon = 0.0;//更新后的经度
    private float mCurrentAccracy;//误差/精度
    boolean isFirstLoc = true; // 是否首次定位
    @Bind(R.id.iv_refresh)
    ImageView mImageView;
    /**
     * Stays 0 in this class, so the location data always reports direction 0.
     */
    private int mCurrentDirection = 0;// 当前的方向

    @Override
    protected NearlyCloudPrintPresent createPresenter() {
        return new NearlyCloudPrintPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearly_cloud_print;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.nearly_print));
        initLocation();
    }

    /**
     * 初始化定位配置
     */
    private void initLocation() {
        // Enabling the my-location layer lets setMyLocationData in onReceiveLocation draw the
        // device position.
        mBaiduMap = mMapView.getMap();//获取地图对象
        //开启定位
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(getApplicationContext());
        // Registering this activity routes every fix to onReceiveLocation.
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        // bd09ll is the coordinate system of the Baidu map, so fixes line up with it without
        // conversion.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span=0000;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.disableCache(false);//不禁用缓存定位
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);// 可选，设置是否使用gps
        option.setLocationNotify(true);// 可选，设置GPS有效时是否输出GPS结果
        option.setIsNeedLocationDescribe(true);// 可选，是否需要位置描述信息
        option.setIsNeedLocationPoiList(true);// 可选，是否需要周边POI信息
        option.setIgnoreKillProcess(false);//设置stop时是否忽略杀死定位进程
        option.SetIgnoreCacheException(false);// 可选，设置是否忽略缓存异常
        option.setEnableSimulateGps(false);// 设置是否允许模拟GPS结果
        // Options are applied before start so the first request already uses them.
        mLocClient.setLocOption(option);// 给定位客户端对象设置定位参数
        mLocClient.start();//开启定位
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(view -> finish());

        //重新定位
        mImageView.setOnClickListener(view -> {
            // Clearing removes the host overlays drawn by showCloudHostList before the new fix
            // triggers a fresh host request.
            if (mLocClient != null) {
                //清除覆盖物
                mBaiduMap.clear();
                //重新定位
                mLocClient.requestLocation();
            }
        });

        // Only markers added in showCloudHostList carry the "info" bundle. The nearest host gets an
        // info window with its own click handler instead. Returning true consumes the tap.
        mBaiduMap.setOnMarkerClickListener(marker -> {
            Bundle bundle = marker.getExtraInfo();
            CloudHostListBean cloudHostListBean = (CloudHostListBean) bundle.getSerializable("info");
            if (cloudHostListBean != null) {
                //marker 点击调起第三方地图
                daoHang(cloudHostListBean.getLat() + "", cloudHostListBean.getLng() + "");
            }
            return true;
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        // The map view's lifecycle is driven from the activity: it is resumed before
        // super.onResume and paused after super.onPause.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before disabling the my-location layer and destroying the map
        // view; the view reference is then dropped.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only a GPS, network or offline fix carries a position; any other type is a failure.
        if (location == null || mBaiduMap == null || (location.getLocType() != BDLocation.TypeGpsLocation
                && location.getLocType() != BDLocation.TypeNetWorkLocation
                && location.getLocType() != BDLocation.TypeOffLineLocation)) {
            // Rejected fixes are only logged; the previous coordinates and markers stay as they
            // were.
            Log.d("------>",location+"");
            return;
        }

        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        // The presenter takes longitude first, then latitude; every accepted fix triggers a new
        // host request.
        mPresenter.getcloudHostList(mCurrentLon, mCurrentLat);
        Log.d("mCurrentLat------>",mCurrentLat+"");
        Log.d("mCurrentLon------>",mCurrentLon+"");
        mCurrentAccracy = location.getRadius();
        locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(mCurrentDirection)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(locData);
        // When isFirstLoc is true, the camera animates to the fix at zoom 13.
        if (isFirstLoc) {
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(13.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }


    /**
     * 显示地图标点
     *
     * @param model cloudHostListBeanList
     */
    @Override
    public void showCloudHostList(List<CloudHostListBean> model) {
        // The nearest index is computed once from the latest stored fix; for an empty list it is 0
        // and the loop below draws nothing.
        int nearestIndex = getWithMeAddress(model);
        for (int y = 0; y < model.size(); y++) {
            CloudHostListBean cloudHostListBean = model.get(y);
            LatLng point = new LatLng(cloudHostListBean.getLat(), cloudHostListBean.getLng());
            // The nearest host gets an info window built from mark_view instead of a marker, so it
            // carries no info bundle and its tap is handled by the view's own click listener.
            if (nearestIndex == y) {
                //创建InfoWindow展示的view
                View mark_view = LayoutInflater.from(this).inflate(R.layout.mark_view, null);
                //在地图上显示View
                InfoWindow mInfoWindow = new InfoWindow(mark_view, point, 0);
                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);
                mark_view.setOnClickListener(v -> {
                    daoHang(cloudHostListBean.getLat() + "", cloudHostListBean.getLng() + "");
                });
            } else {
                /*构建Marker图标*/
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ico_yun_address);
                /*构建MarkerOption，用于在地图上添加Marker*/
                OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
                //在地图上添加Marker，并显示
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                // The bean is attached under info so the marker click listener in initEvent can
                // read its coordinates back.
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", cloudHostListBean);
                marker.setExtraInfo(bundle);
            }
        }
    }


    /**
     * 调起第三方地图
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void daoHang(String lat, String lng) {
        Log.d("调起第三方导航", "调起第三方导航");
        // For example lat 31.2 and lng 121.5 give geo:31.2,121.5, which ACTION_VIEW hands to an
        // installed app that handles geo URIs.
        String strEnd = "geo:" + lat + "," + lng;
        if (TextUtils.isEmpty(lat + "") || TextUtils.isEmpty(lng + "")) {
            Log.i("quaninfolng", lat + "-" + lng);
        } else {
            try {
                Uri mUri = Uri.parse(strEnd);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                startActivity(mIntent);
            } catch (Exception e) {
                showMessage(getString(R.string.map_app));
            }
        }
    }


    /**
     * Returns the index of the first host with the smallest distance from the current fix; ties
     * keep the earlier index because the comparison is strict. Example: distances 500, 200, 200
     * give index 1. An empty list returns 0.
     */
    private int getWithMeAddress(List<CloudHostListBean> model) {

        int Withme_address = 0;
        List<Double> list = new ArrayList<>();
        for (int i = 0; i < model.size(); i++) {
            // Arguments go longitude before latitude, matching GetShortDistance.
            double m = GetShortDistance(mCurrentLon, mCurrentLat, model.get(i).getLng(), model.get(i).getLat());
            list.add(m);
        }

        if (list.size() > 0) {
            double min = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i) < min) {
                    min = list.get(i);
                    Withme_address = i;
                }
            }
        }
        return Withme_address;
    }

    /**
     * 计算两点之间的距离
     *
     * @param ew1 点1经度
     * @param ns1 点1纬度
     * @param ew2 点2经度
     * @param ns2 点2纬度
     * @return 返回距离, 单位：米
     */
    public double GetShortDistance(double ew1, double ns1, double ew2, double ns2) {
        // Approximates the distance on a plane: the longitude gap is scaled by the radius and the
        // cosine of the first point's latitude, the latitude gap by the radius alone, then both
        // are combined with Pythagoras. Example: two points on the equator 1 degree apart give dx
        // about 111190 m and dy 0, so about 111190 m.
        double DEF_PI = 3.14159265359; // PI
        double DEF_2PI = 6.28318530712; // 2*PI
        double DEF_PI180 = 0.01745329252; // PI/180.0
        double DEF_R = 6370693.5; // radius of earth

        ew1 = ew1 * DEF_PI180;
        ns1 = ns1 * DEF_PI180;
        ew2 = ew2 * DEF_PI180;
        ns2 = ns2 * DEF_PI180;
        double dew = ew1 - ew2;
        // Wraps the longitude gap across the 180 degree meridian: 179 and -179 degrees differ by
        // 358 degrees, which becomes 2 degrees here.
        if (dew > DEF_PI) dew = DEF_2PI - dew;
        else if (dew < -DEF_PI) dew = DEF_2PI + dew;
        double dx = DEF_R * Math.cos(ns1) * dew; // 东西方向长度(在纬度圈上的投影长度)
        double dy = DEF_R * (ns1 - ns2); // 南北方向长度(在经线圈上的投影长度)
        double distance = Math.sqrt(dx * dx + dy * dy);
        return distance;
    }

}
