/*
 * Drives the change-password screen with two server calls: sending a verification code to a phone,
 * and submitting phone, code and new password. Each request is handed to addIOSubscription with a
 * callback that shows loading on start, hides it on completion, and routes success or the server's
 * failure message to the ChangePwdView. Every view call is skipped while no view is attached.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.activity.view.ChangePwdView;

import rx.Observable;

public class ChangePwdPresent extends BasePresent<ChangePwdView> {

    public void sendVerifyCode(String phone){
        // The second argument "S003" is a fixed value sent with every code request from this
        // screen; ForgetPwdPresent passes the same value.
        Observable<ResponseBean<String> > sendVerifyCode = RetrofitClient.builderRetrofit().create(APIService.class).sendVerifyCode(phone,"S003");
        // Returns before subscribing when the service yields no Observable, so no loading
        // indicator is shown in that case.
        if(sendVerifyCode  == null){
            return;
        }
        addIOSubscription(sendVerifyCode, new ApiSubscriber<String>(new ApiCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                // Each callback re-reads getView(), since the response can arrive after the screen
                // has detached; a null view makes the callback do nothing.
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(String  responseBean) {
                if (getView() == null){
                    return;
                }
                // sendCodeSuc runs before the confirmation message here, the reverse of the order
                // in ForgetPwdPresent.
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

    public void changePwd(String phone,String verifyCode,String pwd){
        Observable<ResponseBean<String> > changePwd = RetrofitClient.builderRetrofit().create(APIService.class).changePwd(phone,verifyCode,pwd);
        if(changePwd  == null){
            return;
        }
        addIOSubscription(changePwd, new ApiSubscriber<String>(new ApiCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(String  responseBean) {
                if (getView() == null){
                    return;
                }
                // No success message is shown here, unlike sendVerifyCode; the view's changePwdSuc
                // handles the outcome.
                getView().changePwdSuc();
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
