/*
 * Presenter callbacks for a paged order list, plus success and failure when refreshing one order
 * by its id.
 */
package cn.calnefen.ui.fragment.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.MyOrder;
import cn.calnefen.model.bean.PageListBean;

public interface MyOrdersView extends BaseMvpView {
    //展示所有订单
    void showOrders(PageListBean<MyOrder> orders);
    //刷新指定订单时
    void refreshFailed();
    void refreshOrder(String orderId);
}
