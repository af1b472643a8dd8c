/*
 * Receives a callback when a refund application succeeds and another when an attached file
 * uploads.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.UploadFileBean;

/**
 * 申请退款
 */

public interface RefundView extends BaseMvpView {
    void applyRefundSuc();

    void uploadSuc(UploadFileBean model);
}
