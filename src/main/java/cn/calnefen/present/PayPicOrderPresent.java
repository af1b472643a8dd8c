/*
 * Presenter that asks the server to package an order for payment and hands the result to
 * PayPicOrderView to start the payment app. packingWechatOrder yields a WeChatPayBean and
 * packingAlipayOrder yields a plain order string. Both show loading in onStart, hide it in
 * onCompleted, show the server message on failure, and return early when no view is attached.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.model.bean.WeChatPayBean;
import cn.calnefen.ui.activity.view.PayPicOrderView;

import rx.Observable;

/**
 * 支付订单：向服务器打包微信或支付宝支付参数
 */
public class PayPicOrderPresent extends BasePresent<PayPicOrderView> {

    /**
     * 微信支付打包订单，成功后交给界面调起微信
     * @param orderNum 订单号
     */
    public void packingWechatOrder(String orderNum){
        // The signed WeChat parameters come back from the server; nothing is computed or checked
        // on the device.
        Observable<ResponseBean<WeChatPayBean>> wechatOrder = RetrofitClient.builderRetrofit().create(APIService.class).packingWechatOrder(orderNum);
        if(wechatOrder == null){
            return;
        }
        addIOSubscription(wechatOrder, new ApiSubscriber<WeChatPayBean>(new ApiCallBack<WeChatPayBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(WeChatPayBean model) {
                if (getView() == null){
                    return;
                }
                // goWechat receives the bean as parsed, so its fields, including package read into
                // package_r, reach the view unchanged.
                getView().goWechat(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                getView().showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() == null){
                    return;
                }
                getView().dismissLoading();
            }
        }));
    }

    /**
     * 支付宝支付打包订单，返回的订单串原样交给界面调起支付宝
     * @param orderNum 订单号
     */
    public void packingAlipayOrder(String orderNum){
        // This follows the same flow as packingWechatOrder, but the payload is a String rather
        // than a bean.
        Observable<ResponseBean<String>> alipayOrder = RetrofitClient.builderRetrofit().create(APIService.class).packingAlipayOrder(orderNum);
        if(alipayOrder == null){
            return;
        }
        addIOSubscription(alipayOrder, new ApiSubscriber<String>(new ApiCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(String model) {
                if (getView() == null){
                    return;
                }
                // The string is not checked for null or empty here, so goAlipay gets whatever the
                // server returned.
                getView().goAlipay(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // A failure shows msg and never calls goAlipay, so no payment screen opens.
                getView().showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() == null){
                    return;
                }
                getView().dismissLoading();
            }
        }));
    }
}
