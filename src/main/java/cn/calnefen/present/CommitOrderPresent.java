/*
 * Backs the order-confirmation screen with three requests: loading the plan files for a print
 * type, editing one file's settings, and submitting the chosen files as an order. Each method
 * builds its request from APIService and passes it to addIOSubscription with a callback that
 * toggles loading and hands results or the failure message to CommitOrderView, doing nothing once
 * the view is gone. editPFInfo reports back by list position, so the row at that position must
 * stay the same until the response arrives.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.OrderBean;
import cn.calnefen.model.bean.PlanFileBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.activity.view.CommitOrderView;

import java.util.List;

import rx.Observable;

public class CommitOrderPresent extends BasePresent<CommitOrderView> {

    /**
     * Loads the plan files filtered by printType and passes the list to showPlanList as
     * received.
     */
    public void getPlanList(String printType){
        Observable<ResponseBean<List<PlanFileBean>>> planList = RetrofitClient.builderRetrofit().create(APIService.class).getPlanPFList(printType);
        addIOSubscription(planList, new ApiSubscriber<List<PlanFileBean>>(new ApiCallBack<List<PlanFileBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Loading is shown only if a view is attached when the request starts; onCompleted
                // repeats the check before hiding it.
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(List<PlanFileBean> model) {
                if (getView() == null){
                    return;
                }
                getView().showPlanList(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // On failure only the message text reaches the view.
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
     * type and position are declared final so the anonymous callback can capture them and use them
     * when the response arrives.
     */
    public void editPFInfo(final String fileId, final String type,String data,Boolean isAdd,final int position){
        Observable<ResponseBean<String>> fileDFInfo = RetrofitClient.builderRetrofit().create(APIService.class).editPFInfo(fileId, type, data);
        addIOSubscription(fileDFInfo, new ApiSubscriber<String>(new ApiCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(String model) {
                if (getView() == null) {
                    return;
                }
                // Type "1" also refreshes the row before the price. With type "1" and position 2
                // the view gets refreshData(2) and then refreshTotalPrice(2). Any other type gets
                // only refreshTotalPrice(2), and so does null, because equals is called on the
                // literal.
                if ("1".equals(type)) {
                    getView().refreshData(position);
                }
                getView().refreshTotalPrice(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() == null) {
                    return;
                }
                getView().dismissLoading();
            }
        }));
    }


    public void commitOrder(String type,String filesId){
        // filesId is sent as a single string, so any joining of several file ids into it has to
        // happen in the caller.
        Observable<ResponseBean<OrderBean>> commitOrder = RetrofitClient.builderRetrofit().create(APIService.class).submitOrder(type, filesId);
        addIOSubscription(commitOrder, new ApiSubscriber<OrderBean>(new ApiCallBack<OrderBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(OrderBean model) {
                if (getView() == null){
                    return;
                }
                // The OrderBean from the response is handed to commitOrderSuc as is, and no
                // message is shown on success.
                getView().commitOrderSuc(model);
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
}
