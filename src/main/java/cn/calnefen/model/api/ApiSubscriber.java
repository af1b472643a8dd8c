/*
 * Turns every Retrofit/RxJava response into calls on an ApiCallBack. onStart fires first. A parsed
 * ResponseBean is then routed by its code: onSuccess gets the data, onFailure gets the server
 * message. Transport errors are mapped to negative local codes with a user-facing text. A
 * token-invalid code also posts a TokenInvalid event on RxBus before failing, and every path ends
 * in onCompleted, so callers can hide a loading dialog in one place.
 */
package cn.calnefen.model.api;

import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.rxbus.RxBus;
import cn.calnefen.rxbus.TokenInvalid;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 网络请求订阅者：按返回码分发到 ApiCallBack
 * @param <T> 返回数据类型
 */
public class ApiSubscriber<T> extends Subscriber<ResponseBean<T>> {

    /**
     * 请求成功
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * 登录token失效
     */
    public static final int CODE_TOKEN_INVALID = 401;

    /**
     * 网络连接失败
     */
    public static final int ERROR_NETWORK = -1;
    /**
     * 网络连接超时
     */
    public static final int ERROR_TIMEOUT = -2;
    /**
     * 数据解析失败
     */
    public static final int ERROR_PARSE = -3;
    /**
     * 其他错误
     */
    public static final int ERROR_UNKNOWN = -4;

    private ApiCallBack<T> apiCallBack;

    public ApiSubscriber(ApiCallBack<T> apiCallBack) {
        this.apiCallBack = apiCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        apiCallBack.onStart();
    }

    @Override
    public void onNext(ResponseBean<T> responseBean) {
        // Every code other than CODE_SUCCESS, CODE_TOKEN_INVALID included, ends in onFailure with
        // the server's message; data is passed on only on success, and it may itself be null.
        int code = responseBean.getCode();
        if (code == CODE_SUCCESS) {
            apiCallBack.onSuccess(responseBean.getData());
        } else if (code == CODE_TOKEN_INVALID) {
            // 通知主页面用户身份过期，需重新登录
            RxBus.getInstance().post(new TokenInvalid());
            apiCallBack.onFailure(code, responseBean.getMsg());
        } else {
            apiCallBack.onFailure(code, responseBean.getMsg());
        }
    }

    /**
     * 出错后不会再回调onCompleted，这里补上，让页面关闭加载框
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // An HTTP status error passes the status itself as the code, for example 500, which
            // keeps it apart from the negative local codes.
            apiCallBack.onFailure(httpException.code(), "服务器异常，请稍后重试");
        } else if (e instanceof SocketTimeoutException) {
            apiCallBack.onFailure(ERROR_TIMEOUT, "网络连接超时，请稍后重试");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            apiCallBack.onFailure(ERROR_PARSE, "数据解析错误");
        } else if (e instanceof IOException) {
            // 连接失败、找不到服务器等
            apiCallBack.onFailure(ERROR_NETWORK, "网络连接失败，请检查网络");
        } else {
            apiCallBack.onFailure(ERROR_UNKNOWN, "请求失败，请稍后重试");
        }
        apiCallBack.onCompleted();
    }

    @Override
    public void onCompleted() {
        apiCallBack.onCompleted();
    }
}
