/*
 * Receives the UploadFileBean once a file upload succeeds.
 */
package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.UploadFileBean;

public interface DocSetView extends BaseMvpView {

    void uploadSuc(UploadFileBean model);
}
