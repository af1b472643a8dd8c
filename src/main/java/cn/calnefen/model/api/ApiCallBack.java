package cn.calnefen.model.api;

/**
 * 网络请求处理回调
 * （成功、失败的回调）
 * @param <T> 返回数据类型
 */


public abstract class ApiCallBack<T> {

    /**
     * 请求开始
     */
    public void onStart(){

    }

    /**
     * 请求完成
     */
    public void onCompleted(){

    }

    /**
     * 请求成功
     * @param t 返回数据
     */
    public abstract void onSuccess(T t);

    /**
     * 请求错误
     * @param errCode 错误码
     * @param msg 错误信息
     */
    public abstract void onFailure(int errCode,String msg);
}
