/*
 * Callbacks a presenter uses to report a successful login and a sent verification code.
 */
package cn.calnefen.ui.fragment.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.PersonalBean;

public interface LoginView extends BaseMvpView {
    //登录成功后跳转至主页面并将返回信息存储
    void loginSuc(PersonalBean personalBean);
    void sendCodeSuc();
}
