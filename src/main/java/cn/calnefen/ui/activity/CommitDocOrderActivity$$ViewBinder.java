/*
 * Connects CommitDocOrderActivity's view fields to its layout. bind finds seven views by resource
 * id and assigns each one to the matching target field, and unbind sets the same seven fields back
 * to null. The fields hold views only between those two calls.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class CommitDocOrderActivity$$ViewBinder<T extends CommitDocOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field name if the id is not found in the
    // source, and castView converts the result to the field's type.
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

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    target.toolbar = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.rvOrders = null;
    target.llContinueAdd = null;
    target.tvTotalPrice = null;
    target.btnCommitOrder = null;
  }
}
