/*
 * Connects ChangePwdActivity's view fields to the views in its layout. bind looks up eight views
 * by resource id and stores each one in the matching field of the target, and unbind clears the
 * same eight fields. bind has to run after the layout is in place and before any of those fields
 * is used.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these views stops binding. castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_repeat_new_pwd, "field 'etRepeatNewPwd'");
    target.etRepeatNewPwd = finder.castView(view, R.id.et_repeat_new_pwd, "field 'etRepeatNewPwd'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the activity's references to its views once it is
    // done with them.
    target.toolbar = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.etVerifyCode = null;
    target.etNewPwd = null;
    target.etRepeatNewPwd = null;
    target.btnSendCode = null;
    target.btnSure = null;
  }
}
