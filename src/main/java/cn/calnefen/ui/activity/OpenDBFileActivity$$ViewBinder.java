/*
 * Fills the four view fields of an OpenDBFileActivity from its layout and clears them again. bind
 * looks up each id in source through the finder, which fails with the quoted field description if
 * the view is absent, then casts the view to the field's type.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class OpenDBFileActivity$$ViewBinder<T extends cn.calnefen.ui.activity.OpenDBFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_open_files, "field 'mListOpenFiles'");
    target.mListOpenFiles = finder.castView(view, R.id.list_open_files, "field 'mListOpenFiles'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'mRlToolbar'");
    target.mRlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'mRlToolbar'");
  }

  /**
   * Sets each bound field back to null so the activity stops holding those views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListOpenFiles = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRlToolbar = null;
  }
}
