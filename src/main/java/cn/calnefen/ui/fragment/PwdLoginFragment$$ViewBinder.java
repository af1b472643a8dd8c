/*
 * Fills the login fragment's account field, password field and three clickable views from its view
 * tree, and clears them again in unbind.
 */
package cn.calnefen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

/**
 * Binder for PwdLoginFragment. Every view below must exist in fragment_pwd_login.
 */
public class PwdLoginFragment$$ViewBinder<T extends PwdLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout.
    // castView converts each found View to its field's type, such as EditText for etAccount and
    // TextView for btnLogin.
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd'");
    target.tvFindPwd = finder.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'");
  }

  @Override
  public void unbind(T target) {
    // Releasing these references after the fragment's views are gone keeps the fragment from
    // holding a dead view tree.
    target.etAccount = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvFindPwd = null;
  }
}
