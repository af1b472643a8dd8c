/*
 * Marker view contract for a screen; adds nothing beyond BaseMvpView.
 */
package cn.calnefen.ui.fragment.view;

import cn.calnefen.base.BaseMvpView;

public interface Index2View extends BaseMvpView {
}
