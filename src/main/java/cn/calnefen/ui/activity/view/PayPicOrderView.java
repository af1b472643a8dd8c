/*
 * Hands the screen either a WeChatPayBean or an Alipay order string, so it can start that payment.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.WeChatPayBean;

/**
 * 支付订单
 */

public interface PayPicOrderView extends BaseMvpView
{
    void goWechat(WeChatPayBean weChatPayBean);

    void goAlipay(String orderInfo);
}
