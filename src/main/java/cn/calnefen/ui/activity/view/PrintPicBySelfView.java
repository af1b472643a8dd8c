/*
 * Receives the UploadFileBean once an upload succeeds.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.UploadFileBean;

/**
 * 自取打印彩图
 */

public interface PrintPicBySelfView extends BaseMvpView
{
    void uploadSuc(UploadFileBean model);
}
