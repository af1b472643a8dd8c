/*
 * A presenter calls these once a code has been sent and once the password has changed.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;

/**
 * 修改密码
 */

public interface ChangePwdView extends BaseMvpView {
    void sendCodeSuc();

    void changePwdSuc();
}
