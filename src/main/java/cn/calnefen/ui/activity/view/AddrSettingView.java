package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;

/**
 * 添加地址
 */

public interface AddrSettingView extends BaseMvpView {
}
