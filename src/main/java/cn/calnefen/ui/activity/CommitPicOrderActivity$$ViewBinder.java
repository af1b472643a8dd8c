/*
 * Binds the seven view fields of CommitPicOrderActivity to its layout and clears them again. bind
 * looks up each view by resource id in the source, casts it and stores it in the matching target
 * field. unbind nulls those same fields, so the two methods must list the same set.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class CommitPicOrderActivity$$ViewBinder<T extends CommitPicOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in ButterKnife's error when no view has this id, so a layout
    // without R.id.toolbar makes binding fail at this first lookup.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'rvOrders'");
    target.rvOrders = finder.castView(view, R.id.rv_orders, "field 'rvOrders'");
    view = finder.findRequiredView(source, R.id.ll_continue_add, "field 'llContinueAdd'");
    target.llContinueAdd = finder.castView(view, R.id.ll_continue_add, "field 'llContinueAdd'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.btn_commit_order, "field 'btnCommitOrder'");
    target.btnCommitOrder = finder.castView(view, R.id.btn_commit_order, "field 'btnCommitOrder'");
  }

  /**
   * Called when the binding is released; any later use of these fields, before another bind, sees
   * null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.rvOrders = null;
    target.llContinueAdd = null;
    target.tvTotalPrice = null;
    target.btnCommitOrder = null;
  }
}
