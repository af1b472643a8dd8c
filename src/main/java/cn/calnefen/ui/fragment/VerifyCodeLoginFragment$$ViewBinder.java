/*
 * Binds the six views of the code-login layout to a VerifyCodeLoginFragment's fields and clears
 * them again. In bind, each view is found by id with findRequiredView, whose description string
 * names the field if the view is missing. castView then converts that view to the field's declared
 * type. unbind sets the same six fields back to null.
 */
package cn.calnefen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class VerifyCodeLoginFragment$$ViewBinder<T extends cn.calnefen.ui.fragment.VerifyCodeLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd'");
    target.tvFindPwd = finder.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'");
  }

  /**
   * After this runs, every bound view field is null, so code that reads them later sees null.
   */
  @Override public void unbind(T target) {
    target.etAccount = null;
    target.etVerifyCode = null;
    target.btnSendCode = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvFindPwd = null;
  }
}
