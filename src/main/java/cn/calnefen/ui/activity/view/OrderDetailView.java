/*
 * Receives the loaded OrderDetailsBean through showOrderDetail so the screen can display it.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.OrderDetailsBean;

/**
 * 订单详情
 */

public interface OrderDetailView extends BaseMvpView {
    void showOrderDetail(OrderDetailsBean model);
}
