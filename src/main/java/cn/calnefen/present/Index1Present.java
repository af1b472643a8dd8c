/*
 * Loads three independent data sets for a home tab, banner ads, information items and activity
 * entries, each through its own API call. Every request goes through addIOSubscription with a
 * callback that either passes the returned list straight to the matching Index1View method or
 * shows the failure message, and does nothing once the view has detached. getBanner and
 * getInformation each show and hide loading on their own, so calling both calls showLoading twice
 * and dismissLoading twice.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.ActivityBean;
import cn.calnefen.model.bean.AdsBean;
import cn.calnefen.model.bean.InformationBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.fragment.view.Index1View;

import java.util.List;

import rx.Observable;

public class Index1Present extends BasePresent<Index1View> {

    public void getBanner(){

        Observable<ResponseBean<List<AdsBean>> > ads = RetrofitClient.builderRetrofit().create(APIService.class).getAds();
        // A null Observable ends the call silently, with no loading shown and no message.
        if(ads == null){
            return;
        }
        // The callback is wrapped in an ApiSubscriber, and that wrapper is what addIOSubscription
        // receives; the callback itself only handles view updates.
        addIOSubscription(ads, new ApiSubscriber<List<AdsBean>>(new ApiCallBack<List<AdsBean>>() {
           @Override
           public void onStart() {
               super.onStart();
               if (getView() == null){
                   return;
               }
               getView().showLoading();
           }

           @Override
           public void onSuccess(List<AdsBean>  responseBean) {
                if (getView() == null){
                   return;
                }
                // The list is passed on as received, so an empty list from the server still
                // reaches showAds.
                getView().showAds(responseBean);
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
               if (getView() == null){
                   return;
               }
               getView().dismissLoading();
           }
        }));
    }

    public void getInformation(){

        Observable<ResponseBean<List<InformationBean>> > information = RetrofitClient.builderRetrofit().create(APIService.class).getInformation();
        if(information == null){
            return;
        }
        addIOSubscription(information, new ApiSubscriber<List<InformationBean>>(new ApiCallBack<List<InformationBean>>() {
            @Override
            public void onStart() {
               super.onStart();
               if (getView() == null){
                  return;
               }
               getView().showLoading();
            }

            @Override
            public void onSuccess(List<InformationBean>  responseBean) {
                if (getView() == null){
                    return;
                }
                // As with the banner, an empty list still reaches showInformation, and any
                // empty-state handling is left to the view.
                getView().showInformation(responseBean);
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
                 if (getView() == null){
                     return;
                 }
                 getView().dismissLoading();

            }
         }));
    }

    /**
     * There is no onStart or onCompleted override, so this request never shows or hides loading.
     * Results go to the view's showActivityInfo.
     */
    public void getActivityInfo(){
        Observable<ResponseBean<List<ActivityBean>> > activity_info = RetrofitClient.builderRetrofit().create(APIService.class).getActivityInfo();
        addIOSubscription(activity_info, new ApiSubscriber<List<ActivityBean>>(new ApiCallBack<List<ActivityBean>>() {
            @Override
            public void onSuccess(List<ActivityBean> responseBean) {
                if (getView() == null) {
                    return;
                }
                getView().showActivityInfo(responseBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                // A failed activity request still shows a message, even though this request never
                // showed loading.
                getView().showMessage(msg);

            }
        }));
    }
}
