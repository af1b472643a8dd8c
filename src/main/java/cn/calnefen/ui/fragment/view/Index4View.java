/*
 * Empty view contract; a screen implementing it gets only BaseMvpView's callbacks.
 */
package cn.calnefen.ui.fragment.view;

import cn.calnefen.base.BaseMvpView;

public interface Index4View extends BaseMvpView {
}
