/*
 * A presenter pushes results to the order-submission screen: a new total price, a row position to
 * redraw, the plan file list and the created order.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.OrderBean;
import cn.calnefen.model.bean.PlanFileBean;

import java.util.List;

/**
 * 提交订单
 */
public interface CommitOrderView extends BaseMvpView {
    void refreshTotalPrice(int price);

    void refreshData(int position);

    void showPlanList(List<PlanFileBean> model);

    void commitOrderSuc(OrderBean model);
}
