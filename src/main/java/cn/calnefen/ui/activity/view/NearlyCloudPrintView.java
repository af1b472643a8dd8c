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
     * Despite the get prefix, this hands the loaded host list to the view.
     */
    void getCloudHostList(List<CloudHostListBean> model);
}
