package cn.calnefen.mvp;

import android.support.annotation.UiThread;

/**
 * MVP Presenter接口
 *
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * 绑定视图
     *
     * @param view
     */
    @UiThread
    void attachView(V view);

    /**
     * 解绑视图
     *
     * @param retainInstance
     */
    @UiThread
    void detachView(boolean retainInstance);
}
