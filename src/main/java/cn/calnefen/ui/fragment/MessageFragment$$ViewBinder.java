/*
 * Looks up the list, the refresh layout and the empty-list tip of a MessageFragment by id, and
 * each view must exist. unbind nulls the same three fields, so no view outlives the fragment's
 * view.
 */
package cn.calnefen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_message, "field 'mLvMessage'");
    target.mLvMessage = finder.castView(view, R.id.lv_message, "field 'mLvMessage'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_orders, "field 'mLlNoOrders'");
    target.mLlNoOrders = finder.castView(view, R.id.ll_no_orders, "field 'mLlNoOrders'");
  }

  @Override public void unbind(T target) {
    target.mLvMessage = null;
    target.refreshLayout = null;
    target.mLlNoOrders = null;
  }
}
