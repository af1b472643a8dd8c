/*
 * A presenter calls these once a code has been sent and once registration succeeds.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;

/**
 * 注册
 */
public interface RegisterView extends BaseMvpView
{
    void sendCodeSuc();

    void registerSuc();
}
