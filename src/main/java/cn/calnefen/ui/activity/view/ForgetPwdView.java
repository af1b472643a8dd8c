/*
 * A presenter calls these once the password has changed and once a code has been sent.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;

/**
 * 忘记密码
 */

public interface ForgetPwdView extends BaseMvpView {
    void changePwdSuc();

    void sendCodeSuc();
}
