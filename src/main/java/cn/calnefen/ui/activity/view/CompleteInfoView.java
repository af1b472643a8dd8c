/*
 * Receives an uploaded file's result, and a success signal once the update completes.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.UploadFileBean;

public interface CompleteInfoView extends BaseMvpView
{
    void uploadSuc(UploadFileBean model);

    void updateSuc();
}
