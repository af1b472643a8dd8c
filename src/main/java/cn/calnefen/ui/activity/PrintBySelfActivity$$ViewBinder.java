/*
 * Binds PrintBySelfActivity's toolbar, title, helper icon and fragment container fields by
 * resource id when bind runs. It throws if any of these views is missing or has the wrong type,
 * and unbind nulls the same four fields.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class PrintBySelfActivity$$ViewBinder<T extends PrintBySelfActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * fm_print must be present here, because the activity later places its fragment into that
   * container.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_ico, "field 'ivIco'");
    target.ivIco = finder.castView(view, R.id.iv_ico, "field 'ivIco'");
    view = finder.findRequiredView(source, R.id.fm_print, "field 'mFmPrint'");
    target.mFmPrint = finder.castView(view, R.id.fm_print, "field 'mFmPrint'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.ivIco = null;
    target.mFmPrint = null;
  }
}
