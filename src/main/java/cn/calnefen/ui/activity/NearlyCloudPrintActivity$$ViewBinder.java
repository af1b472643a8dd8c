/*
 * Connects NearlyCloudPrintActivity's five view fields to their layout views by id and clears them
 * again. bind looks up each required view in source and casts it to the field's type; unbind sets
 * every field back to null so the activity no longer holds the views.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class NearlyCloudPrintActivity$$ViewBinder<T extends cn.calnefen.ui.activity.NearlyCloudPrintActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name in its message if the id is absent, so a
        // layout change that removes one of these views breaks binding.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
        target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.iv_refresh, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.iv_refresh, "field 'mImageView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tvTitle = null;
        target.rlToolbar = null;
        target.mMapView = null;
        target.mImageView = null;
    }
}
