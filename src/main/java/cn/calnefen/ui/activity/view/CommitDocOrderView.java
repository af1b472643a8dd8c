package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;

/**
 * 提交文档订单
 */

public interface CommitDocOrderView extends BaseMvpView {
}
