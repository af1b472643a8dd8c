/*
 * Connects PayResultActivity's seven view fields to their views for ButterKnife. bind fills the
 * fields from a view source, and unbind clears them again. Each field is found by its resource id
 * and then cast to the field's declared type.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If an id is missing from the source, or its view has the wrong type,
   * ButterKnife throws with the quoted field text in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.iv_pay_result, "field 'ivPayResult'");
    target.ivPayResult = finder.castView(view, R.id.iv_pay_result, "field 'ivPayResult'");
    view = finder.findRequiredView(source, R.id.tv_pay_result, "field 'tvPayResult'");
    target.tvPayResult = finder.castView(view, R.id.tv_pay_result, "field 'tvPayResult'");
    view = finder.findRequiredView(source, R.id.tv_pay_result_detail, "field 'tvPayResultDetail'");
    target.tvPayResultDetail = finder.castView(view, R.id.tv_pay_result_detail, "field 'tvPayResultDetail'");
    view = finder.findRequiredView(source, R.id.tv_go_back, "field 'tvGoBack'");
    target.tvGoBack = finder.castView(view, R.id.tv_go_back, "field 'tvGoBack'");
  }

  /**
   * Sets every field bound above back to null, so the activity no longer references those views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvPayResultDetail = null;
    target.tvGoBack = null;
  }
}
