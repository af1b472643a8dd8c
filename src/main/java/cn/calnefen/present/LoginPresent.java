/*
 * Presenter for the login screen that requests an SMS code and submits a login. Both methods
 * follow one pattern: build the call from APIService, pass it to addIOSubscription, show loading
 * in onStart, hide it in onCompleted, and forward success or the server message to LoginView. Each
 * callback returns early when getView() is null.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.fragment.view.LoginView;

import rx.Observable;

/**
 * 登录：密码登录与验证码登录共用
 */
public class LoginPresent extends BasePresent<LoginView> {

    /**
     * 获取登录短信验证码，类型 S002
     * @param phone 手机号
     */
    public void sendVerifyCode(String phone){
        Observable<ResponseBean<String>> sendVerifyCode = RetrofitClient.builderRetrofit().create(APIService.class).sendVerifyCode(phone,"S002");
        // A null Observable ends the method with no request and no callbacks, so the view never
        // shows a loading dialog.
        if(sendVerifyCode == null){
            return;
        }
        addIOSubscription(sendVerifyCode, new ApiSubscriber<String>(new ApiCallBack<String>() {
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
                // sendCodeSuc is called before the fixed success message, so the view reacts
                // before the toast appears.
                getView().sendCodeSuc();
                getView().showMessage("验证码发送成功");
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
     * 登录，返回的个人信息由界面保存
     * @param mobile     手机号
     * @param loginType  登录方式：pwd 密码，code 验证码
     * @param password   密码（验证码登录时为空）
     * @param verifyCode 验证码（密码登录时为空）
     */
    public void login(String mobile, String loginType, String password, String verifyCode){
        // Arguments go to toLogin in the order mobile, loginType, password, verifyCode. The unused
        // credential is passed through exactly as given for the chosen loginType.
        Observable<ResponseBean<PersonalBean>> login = RetrofitClient.builderRetrofit().create(APIService.class).toLogin(mobile,loginType,password,verifyCode);
        if(login == null){
            return;
        }
        addIOSubscription(login, new ApiSubscriber<PersonalBean>(new ApiCallBack<PersonalBean>() {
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
                // The returned PersonalBean is not stored here. loginSuc receives it, and any
                // saving happens in the view.
                getView().loginSuc(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // Failures show only the server message. The code is ignored, so every kind of
                // failure looks the same to the user.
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
