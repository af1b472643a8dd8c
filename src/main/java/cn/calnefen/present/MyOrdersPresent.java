/*
 * Presenter for the order list that loads pages of orders filtered by status and deletes single
 * orders. getOrders runs without a loading dialog and reports failure through refreshFailed.
 * delOrder shows loading around the request and, on success, passes the deleted order number back
 * so MyOrdersView can reload. Each callback returns early when no view is attached.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.MyOrder;
import cn.calnefen.model.bean.PageListBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.fragment.view.MyOrdersView;

import rx.Observable;

/**
 * 我的订单：分页列表与删除订单
 */
public class MyOrdersPresent extends BasePresent<MyOrdersView> {

    /**
     * 获取一页订单。界面有自己的刷新控件，所以不显示加载框；失败时回调 refreshFailed 停止刷新
     * @param page 页码，从 1 开始
     * @param orderStatus 订单状态：0 待付款，1 已付款，2 已完成
     */
    public void getOrders(int page, String orderStatus){
        // page is passed as an int, while orderStatus stays a string such as "0" for orders
        // awaiting payment.
        Observable<ResponseBean<PageListBean<MyOrder>>> orders = RetrofitClient.builderRetrofit().create(APIService.class).getOrders(page,orderStatus);
        if(orders == null){
            return;
        }
        addIOSubscription(orders, new ApiSubscriber<PageListBean<MyOrder>>(new ApiCallBack<PageListBean<MyOrder>>() {
            @Override
            public void onSuccess(PageListBean<MyOrder> model) {
                if (getView() == null){
                    return;
                }
                getView().showOrders(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // refreshFailed is called before the toast, so the list's refresh state ends on
                // failure.
                getView().refreshFailed();
                getView().showMessage(msg);
            }
        }));
    }

    /**
     * 删除订单，成功后由界面重新加载列表
     * @param orderNum 订单号
     */
    public void delOrder(String orderNum){
        Observable<ResponseBean<String>> delOrder = RetrofitClient.builderRetrofit().create(APIService.class).delOrder(orderNum);
        if(delOrder == null){
            return;
        }
        addIOSubscription(delOrder, new ApiSubscriber<String>(new ApiCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(String responseBean) {
                if (getView() == null){
                    return;
                }
                // orderNum is the captured method argument, not data from the response; the String
                // payload is ignored.
                getView().refreshOrder(orderNum);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // A failed delete only shows the server message and leaves the list as it was.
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
