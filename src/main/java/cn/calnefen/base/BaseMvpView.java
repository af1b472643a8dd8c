package cn.calnefen.base;

import cn.calnefen.mvp.MvpView;

/**
 * 基础view,这里包含MVP流程中，View层的通用操作
 */
public interface BaseMvpView extends MvpView {

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 隐藏加载进度
     */
    void dismissLoading();

    /**
     * 根据消息提示信息
     * @param msgStringId 信息
     */
    void showMessage(int msgStringId);

    /**
     * 根据消息提示信息
     * @param msg 信息
     */
    void showMessage(CharSequence msg);

}
