/*
 * Binds each view of an Index3Fragment's layout to its matching field, and clears those fields
 * again. bind looks up every id in the source and stores the view in the target. unbind nulls the
 * same thirteen fields, so the fragment keeps no views once its view is gone. The two methods must
 * stay in step: a field that bind sets and unbind does not clear keeps its view alive.
 */
package cn.calnefen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class Index3Fragment$$ViewBinder<T extends Index3Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If an id is absent from source, findRequiredView fails and the
   * quoted field text names that field in the error, so the layout must hold all thirteen ids. The
   * single view local is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.ll_unlogin, "field 'llUnlogin'");
    // There is no cast because the field is declared as a plain View, so a view of any type with
    // this id is accepted.
    target.llUnlogin = view;
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
    target.tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_login_or_register, "field 'tvLoginOrRegister'");
    target.tvLoginOrRegister = finder.castView(view, R.id.tv_login_or_register, "field 'tvLoginOrRegister'");
    view = finder.findRequiredView(source, R.id.tv_more_server, "field 'tvMoreServer'");
    target.tvMoreServer = finder.castView(view, R.id.tv_more_server, "field 'tvMoreServer'");
    view = finder.findRequiredView(source, R.id.rl_personal_info, "field 'rlPersonalInfo'");
    target.rlPersonalInfo = finder.castView(view, R.id.rl_personal_info, "field 'rlPersonalInfo'");
    view = finder.findRequiredView(source, R.id.rl_center_msg, "field 'rlCenterMsg'");
    target.rlCenterMsg = finder.castView(view, R.id.rl_center_msg, "field 'rlCenterMsg'");
    view = finder.findRequiredView(source, R.id.rl_order_history, "field 'rlOrderHistory'");
    target.rlOrderHistory = finder.castView(view, R.id.rl_order_history, "field 'rlOrderHistory'");
    view = finder.findRequiredView(source, R.id.rl_account_safe, "field 'rlAccountSafe'");
    target.rlAccountSafe = finder.castView(view, R.id.rl_account_safe, "field 'rlAccountSafe'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view = finder.findRequiredView(source, R.id.rl_about_xb, "field 'rlAboutXb'");
    target.rlAboutXb = finder.castView(view, R.id.rl_about_xb, "field 'rlAboutXb'");
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'llClear'");
    target.llClear = finder.castView(view, R.id.ll_clear, "field 'llClear'");
    view = finder.findRequiredView(source, R.id.tv_go_out, "field 'tvGoOut'");
    target.tvGoOut = finder.castView(view, R.id.tv_go_out, "field 'tvGoOut'");
  }

  /**
   * Nulls exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.civAvatar = null;
    target.llUnlogin = null;
    target.tvAccountName = null;
    target.tvLoginOrRegister = null;
    target.tvMoreServer = null;
    target.rlPersonalInfo = null;
    target.rlCenterMsg = null;
    target.rlOrderHistory = null;
    target.rlAccountSafe = null;
    target.rlClearCache = null;
    target.rlAboutXb = null;
    target.llClear = null;
    target.tvGoOut = null;
  }
}
