package cn.calnefen.ui.activity.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.CloudHostListBean;

import java.util.List;

/**
 * 云打印
 */

public interface NearlyCloudPrintView extends BaseMvpView
{
    /**
     * Hands the loaded host list to the view.
     */
    void showCloudHostList(List<CloudHostListBean> model);
}
