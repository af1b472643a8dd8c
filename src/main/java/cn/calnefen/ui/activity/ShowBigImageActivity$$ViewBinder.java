/*
 * Binds the four views of the big-image screen into the activity's fields by id. Each view must
 * exist in the source and is cast to its field's type. The quoted field name appears in the error
 * when an id is absent. unbind nulls all four fields so the activity no longer holds them.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class ShowBigImageActivity$$ViewBinder<T extends ShowBigImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'mRlToolbar'");
    target.mRlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'mRlToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRlToolbar = null;
  }
}
