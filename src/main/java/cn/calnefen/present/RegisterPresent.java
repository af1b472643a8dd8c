/*
 * Presenter behind the registration screen: it asks the server to send a verification code to a
 * mobile number, and it registers a user with the number, code and password. Each method builds an
 * APIService from RetrofitClient and gets an Observable of ResponseBean. It then wraps an
 * ApiCallBack in an ApiSubscriber and passes both to addIOSubscription from BasePresent. The
 * callbacks report to the RegisterView returned by getView(): a loading state at start, then a
 * message or success signal, then dismissal on completion. The two calls are independent, and
 * nothing here checks that a code was sent before registerUser runs.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.activity.view.RegisterView;

import rx.Observable;

public class RegisterPresent extends BasePresent<RegisterView> {

    /**
     * 发送验证码
     *
     * @param mobileNumber
     */
    public void sendVerifyCode(String mobileNumber) {
        // The proxy is not kept between requests; a new one is created on every call.
        APIService apiService = RetrofitClient.builderRetrofit().create(APIService.class);
        Observable<ResponseBean<String>> responseBeanObservable = apiService.sendVerifyCode(mobileNumber, "S001");
        // If the service returns no Observable, no subscriber is built, so the view sees neither a
        // loading state nor a message.
        if (null != responseBeanObservable) {
            ApiSubscriber<String> apiSubscriber = new ApiSubscriber<>
                    (new ApiCallBack<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // Every callback checks getView() for null before touching the view,
                            // so a response that arrives with no view attached is dropped.
                            if (null != getView()) {
                                getView().showLoading();
                            }
                        }

                        @Override
                        public void onSuccess(String model) {
                            if (null != getView()) {
                                getView().sendCodeSuc();
                                getView().showMessage("验证码发送成功");
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (null != getView()) {
                                getView().showMessage(msg);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // super is called first to keep the base callback's completion
                            // handling, then the loading indicator is hidden.
                            super.onCompleted();
                            if (null != getView()) {
                                getView().dismissLoading();
                            }
                        }
                    });

            // Subscribing is left to BasePresent, which receives both the Observable and the
            // subscriber built above.
            addIOSubscription(responseBeanObservable, apiSubscriber);
        }
    }

    /**
     * 注册
     *
     * @param mobileNumber
     * @param code
     * @param password
     */
    public void registerUser(String mobileNumber, String code, String password) {
        APIService apiService = RetrofitClient.builderRetrofit().create(APIService.class);
        Observable<ResponseBean<PersonalBean>> beanObservable = apiService.registerUser(mobileNumber, code, password);
        if (null != beanObservable) {
            ApiSubscriber<PersonalBean> subscriber = new ApiSubscriber<>(new ApiCallBack<PersonalBean>() {
                @Override
                public void onStart() {
                    super.onStart();
                    if (null != getView()) {
                        getView().showLoading();
                    }
                }

                @Override
                public void onSuccess(PersonalBean model) {
                    if (null != getView()) {
                        // Only the success signal reaches the view; the PersonalBean from the
                        // response is not passed on here.
                        getView().registerSuc();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (null != getView()) {
                        getView().showMessage(msg);
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    if (null != getView()) {
                        getView().dismissLoading();
                    }
                }
            });

            addIOSubscription(beanObservable, subscriber);
        }
    }

}
