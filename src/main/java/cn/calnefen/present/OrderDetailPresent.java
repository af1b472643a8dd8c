/*
 * Presenter that loads one order's details by order number and shows them in OrderDetailView, with
 * a loading dialog shown in onStart and hidden in onCompleted.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.OrderDetailsBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.activity.view.OrderDetailView;

import rx.Observable;

/**
 * 订单详情
 */
public class OrderDetailPresent extends BasePresent<OrderDetailView> {

    /**
     * 获取订单详情
     * @param orderNum 订单号
     */
    public void getOrderDetails(String orderNum){
        // A null Observable returns at once, so neither the loading dialog nor any callback
        // reaches the view.
        Observable<ResponseBean<OrderDetailsBean>> details = RetrofitClient.builderRetrofit().create(APIService.class).getOrderDetails(orderNum);
        if(details == null){
            return;
        }
        addIOSubscription(details, new ApiSubscriber<OrderDetailsBean>(new ApiCallBack<OrderDetailsBean>() {
            @Override
            public void onStart() {
                super.onStart();
                // super.onStart runs before the view check, so ApiSubscriber's start handling
                // happens even with no view.
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(OrderDetailsBean model) {
                if (getView() == null){
                    return;
                }
                // The whole OrderDetailsBean goes to the view unchanged; no fields are checked
                // here.
                getView().showOrderDetail(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // Only the server message is shown on failure, and the view keeps whatever it
                // displayed before.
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
