/*
 * Copies the three views that HasPayFragment marks with @Bind from the layout into its fields, and
 * clears those fields again on unbind.
 */
package cn.calnefen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class HasPayFragment$$ViewBinder<T extends HasPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, and castView casts
    // the view to the field's type.
    view = finder.findRequiredView(source, R.id.lv_my_orders, "field 'lvMyOrders'");
    target.lvMyOrders = finder.castView(view, R.id.lv_my_orders, "field 'lvMyOrders'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_orders, "field 'llNoOrders'");
    target.llNoOrders = finder.castView(view, R.id.ll_no_orders, "field 'llNoOrders'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's null checks on refreshLayout stop late callbacks from
    // touching views.
    target.lvMyOrders = null;
    target.refreshLayout = null;
    target.llNoOrders = null;
  }
}
