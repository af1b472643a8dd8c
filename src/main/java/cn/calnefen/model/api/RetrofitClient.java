/*
 * Builds the single Retrofit instance that API interfaces are created from. It uses one
 * OkHttpClient, whose interceptor adds the saved login token to each request, plus Gson conversion
 * and RxJava call adapters. The base address comes from a system property with a built-in default.
 * builderRetrofit rebuilds Retrofit when that address changes but keeps the same OkHttpClient.
 */
package cn.calnefen.model.api;

import android.text.TextUtils;

import cn.calnefen.AppContext;
import cn.calnefen.utils.PreferenceUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端：Gson解析、RxJava回调，每个请求头带上登录token
 */
public class RetrofitClient {

    /**
     * 服务器地址，可由系统属性 cn.calnefen.baseUrl 指定
     */
    private static final String BASE_URL = "http://app.example/print/";
    private static final String BASE_URL_PROPERTY = "cn.calnefen.baseUrl";

    private static OkHttpClient mOkHttpClient;
    private static Retrofit mRetrofit;
    /**
     * mRetrofit 创建时使用的服务器地址
     */
    private static String mRetrofitBaseUrl;

    /**
     * @return 服务器地址，以 / 结尾
     */
    public static String getBaseUrl() {
        // The property is read on every call, so changing it at runtime takes effect at the next
        // builderRetrofit.
        return System.getProperty(BASE_URL_PROPERTY, BASE_URL);
    }

    /**
     * 返回缓存的Retrofit，服务器地址变化时重新创建
     */
    public static synchronized Retrofit builderRetrofit() {
        String baseUrl = getBaseUrl();
        // Repeated calls with an unchanged address return the cached instance; changing the
        // property makes the next call build a new one.
        if (mRetrofit == null || !baseUrl.equals(mRetrofitBaseUrl)) {
            if (mOkHttpClient == null) {
                mOkHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(chain -> {
                            Request request = chain.request();
                            // The token is read from preferences on each request, not captured
                            // when the client is built, so a login or logout applies to the next
                            // call without rebuilding anything.
                            String token = PreferenceUtils.getInstance(AppContext.getInstance()).getStringParam("user_token", "");
                            // 未登录时不带token
                            if (!TextUtils.isEmpty(token)) {
                                request = request.newBuilder().header("token", token).build();
                            }
                            return chain.proceed(request);
                        })
                        .build();
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mRetrofitBaseUrl = baseUrl;
        }
        return mRetrofit;
    }
}
