/*
 * Connects RegisterActivity's annotated fields to the nine views of its layout, and releases them
 * again. bind finds each required ID in the source through the Finder and casts the view to the
 * declared field type. unbind nulls the same nine fields, so afterwards the activity no longer
 * refers to any bound view.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends cn.calnefen.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout without one of these IDs stops binding, with the quoted field name in the message,
   * rather than leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_repeat_pwd, "field 'etRepeatPwd'");
    target.etRepeatPwd = finder.castView(view, R.id.et_repeat_pwd, "field 'etRepeatPwd'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to one method and not the other would
   * either stay unset or keep its view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.btnSendCode = null;
    target.etPwd = null;
    target.etRepeatPwd = null;
    target.btnSure = null;
  }
}
