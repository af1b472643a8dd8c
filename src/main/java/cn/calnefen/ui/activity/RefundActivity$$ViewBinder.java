/*
 * Connects RefundActivity's annotated fields to the views of its inflated layout, and releases
 * them again. bind looks up each of the nine IDs in the source through the Finder, casts the found
 * view to the field's declared type and assigns it. unbind sets the same nine fields back to null,
 * so the activity stops referring to the views.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

// Generated code from Butter Knife. Do not modify!
public class RefundActivity$$ViewBinder<T extends cn.calnefen.ui.activity.RefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout lacking any of these IDs stops binding with the
   * quoted field name in the message rather than leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tvRefundMoney'");
    target.tvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'tvRefundMoney'");
    view = finder.findRequiredView(source, R.id.et_refund_reason, "field 'mEtRefundReason'");
    target.mEtRefundReason = finder.castView(view, R.id.et_refund_reason, "field 'mEtRefundReason'");
    view = finder.findRequiredView(source, R.id.ll_upload_cred, "field 'mLlUploadCred'");
    // No cast is needed here because the field is declared as a plain View.
    target.mLlUploadCred = view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_apply_refund, "field 'btnApplyRefund'");
    target.btnApplyRefund = finder.castView(view, R.id.btn_apply_refund, "field 'btnApplyRefund'");
    view = finder.findRequiredView(source, R.id.ll_add_cred, "field 'llAddCred'");
    target.llAddCred = finder.castView(view, R.id.ll_add_cred, "field 'llAddCred'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to one method and not the other
   * would either stay unset or keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.tvRefundMoney = null;
    target.mEtRefundReason = null;
    target.mLlUploadCred = null;
    target.mListView = null;
    target.btnApplyRefund = null;
    target.llAddCred = null;
  }
}
