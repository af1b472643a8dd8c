/*
 * Looks up each of the activity's six views by id in the given source and stores it in the
 * matching field of the target, casting every one except the bottom line to the field's type.
 * unbind clears those same fields so the activity no longer holds the views. The quoted field
 * names appear only in the messages the finder reports when an id is missing or a view has the
 * wrong type.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import cn.calnefen.R;

public class MessageCenterActivity$$ViewBinder<T extends cn.calnefen.ui.activity.MessageCenterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_activity, "field 'mTvActivity'");
        target.mTvActivity = finder.castView(view, R.id.tv_activity, "field 'mTvActivity'");
        view = finder.findRequiredView(source, R.id.tv_system, "field 'mTvSystem'");
        target.mTvSystem = finder.castView(view, R.id.tv_system, "field 'mTvSystem'");
        view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'mVBottomLine'");
        // The bottom line field is declared as a plain View, so the found view is stored without a
        // cast.
        target.mVBottomLine = view;
        view = finder.findRequiredView(source, R.id.vp_msg, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_msg, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvActivity = null;
        target.mTvSystem = null;
        target.mVBottomLine = null;
        target.mViewPager = null;
    }
}
