package cn.calnefen.ui.fragment.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.ActivityBean;
import cn.calnefen.model.bean.AdsBean;
import cn.calnefen.model.bean.InformationBean;

import java.util.List;

public interface Index1View extends BaseMvpView {
    void showAds(List<AdsBean> list);//广告
    void showInformation(List<InformationBean> list);//最新资讯
    /**
     * Delivers the activity list to the view.
     */
    void showActivityInfo(List<ActivityBean> list);
}
