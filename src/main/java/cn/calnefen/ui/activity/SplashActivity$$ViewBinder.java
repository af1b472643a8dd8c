/*
 * Binds the splash pager, its page-indicator row and the login button into the activity's fields
 * by id, failing if any is absent. unbind nulls all three so the views are not kept after
 * teardown.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_splash, "field 'vpSplash'");
    target.vpSplash = finder.castView(view, R.id.vp_splash, "field 'vpSplash'");
    view = finder.findRequiredView(source, R.id.ll_point, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.ll_point, "field 'llPoint'");
    view = finder.findRequiredView(source, R.id.iv_login, "field 'mIvLogin'");
    target.mIvLogin = finder.castView(view, R.id.iv_login, "field 'mIvLogin'");
  }

  @Override
  public void unbind(T target) {
    target.vpSplash = null;
    target.llPoint = null;
    target.mIvLogin = null;
  }
}
