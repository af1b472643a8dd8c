/*
 * Declares a single callback, logout, that the presenter invokes on this screen.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;

/**
 * mainActivity
 */

public interface MainView extends BaseMvpView {
    void logout();
}
