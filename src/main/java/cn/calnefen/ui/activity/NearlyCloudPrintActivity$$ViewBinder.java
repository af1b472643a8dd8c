package cn.calnefen.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calnefen.R;

import com.baidu.mapapi.map.MapView;

public class NearlyCloudPrintActivity$$ViewBinder<T extends cn.calnefen.ui.activity.NearlyCloudPrintActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is required: findRequiredView throws if the layout lacks the id, naming the
        // field in the message.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
        target.rlToolbar = (RelativeLayout) finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
        view = (View) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = (MapView) finder.castView(view, R.id.bmapView, "field 'mMapView'");
        view = (View) finder.findRequiredView(source, R.id.iv_refresh, "field 'mImageView'");
        target.mImageView = (ImageView) finder.castView(view, R.id.iv_refresh, "field 'mImageView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references on unbind. mMapView is also set to null in onDestroy.
        target.toolbar = null;
        target.tvTitle = null;
        target.rlToolbar = null;
        target.mMapView = null;
        target.mImageView = null;
    }
}
