package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;

/**
 * 修改手机号
 */

public interface ChangePhoneView extends BaseMvpView {
}
