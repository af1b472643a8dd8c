/*
 * Presenter for the personal page that fetches the profile and logs out. Each method builds a
 * Retrofit call from APIService, hands it to addIOSubscription, and routes the ApiSubscriber
 * callbacks to the attached Index3View. Every callback first checks getView() and drops the result
 * when no view is attached.
 */
package cn.calnefen.present;

import cn.calnefen.AppContext;
import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.fragment.view.Index3View;
import cn.calnefen.utils.PreferenceUtils;

import rx.Observable;

/**
 * 我的：个人信息与退出登录
 */
public class Index3Present extends BasePresent<Index3View> {

    /**
     * 用已保存的 token 获取个人信息；失败时界面回到未登录状态
     */
    public void getUserInfo(){
        // A fresh Retrofit service is created on each call. A null Observable means no request is
        // made and no callback fires.
        Observable<ResponseBean<PersonalBean>> info = RetrofitClient.builderRetrofit().create(APIService.class).getPersonalInfo();
        if(info == null){
            return;
        }
        addIOSubscription(info, new ApiSubscriber<PersonalBean>(new ApiCallBack<PersonalBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(PersonalBean model) {
                if (getView() == null){
                    return;
                }
                getView().getInfoSuc(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // Any failure, whatever its code, sends the view to validateFailed instead of
                // showing msg.
                getView().validateFailed();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() == null){
                    return;
                }
                // Loading is shown in onStart and hidden only here. Both methods call super first,
                // so ApiSubscriber's own handling still runs.
                getView().dismissLoading();
            }
        }));
    }

    /**
     * 退出登录；成功后清空保存的 token，与 token 失效时的处理一致
     */
    public void goOut(){
        Observable<ResponseBean<String>> loginOut = RetrofitClient.builderRetrofit().create(APIService.class).loginOut();
        if(loginOut == null){
            return;
        }
        addIOSubscription(loginOut, new ApiSubscriber<String>(new ApiCallBack<String>() {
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
                // The token is cleared before the view check, so logout takes effect locally even
                // when the view has already detached.
                PreferenceUtils.getInstance(AppContext.getInstance()).saveParam("user_token", "");
                if (getView() == null){
                    return;
                }
                getView().loginOutSuc();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // Unlike getUserInfo, a failed logout leaves the token in place and only shows the
                // server message.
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
