/*
 * Looks up the three views of the unpaid-orders layout by id, casts each to its field's type and
 * stores it on the fragment. The description string passed with each id names the field when
 * findRequiredView finds no view.
 */
package cn.calnefen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class NotPayFragment$$ViewBinder<T extends cn.calnefen.ui.fragment.NotPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_orders, "field 'lvMyOrders'");
    target.lvMyOrders = finder.castView(view, R.id.lv_my_orders, "field 'lvMyOrders'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_orders, "field 'llNoOrders'");
    target.llNoOrders = finder.castView(view, R.id.ll_no_orders, "field 'llNoOrders'");
  }

  /**
   * Setting the fields to null drops the fragment's references to the view tree, so any later
   * callback that reads them sees null.
   */
  @Override public void unbind(T target) {
    target.lvMyOrders = null;
    target.refreshLayout = null;
    target.llNoOrders = null;
  }
}
