/*
 * Callbacks a presenter uses to report logout, failed validation and fetched personal information
 * to a screen.
 */
package cn.calnefen.ui.fragment.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.PersonalBean;

public interface Index3View extends BaseMvpView {
    //退出及验证成功后跳转至登录界面
    void loginOutSuc();
    //验证失败显示登录界面
    void validateFailed();
    //个人信息返回
    void getInfoSuc(PersonalBean personalBean);

}
