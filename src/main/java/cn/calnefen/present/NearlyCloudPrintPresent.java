/*
 * Presenter that asks the server for cloud print hosts near a longitude and latitude and passes
 * the list to NearlyCloudPrintView. It shows no loading dialog and shows a message on failure.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.CloudHostListBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.activity.view.NearlyCloudPrintView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 附近云打印主机
 */
public class NearlyCloudPrintPresent extends BasePresent<NearlyCloudPrintView> {

    /**
     * 按当前位置查找附近的云打印主机。每次定位都会调用，所以不显示加载框
     * @param lng 经度
     * @param lat 纬度
     */
    public void getcloudHostList(double lng, double lat){
        // Longitude comes before latitude, matching getcloudHostList's parameter order. Swapping
        // them would search the wrong place.
        Observable<ResponseBean<List<CloudHostListBean>>> hostList = RetrofitClient.builderRetrofit().create(APIService.class).getcloudHostList(lng,lat);
        if(hostList == null){
            return;
        }
        addIOSubscription(hostList, new ApiSubscriber<List<CloudHostListBean>>(new ApiCallBack<List<CloudHostListBean>>() {
            @Override
            public void onSuccess(List<CloudHostListBean> model) {
                if (getView() == null){
                    return;
                }
                // 界面直接遍历列表，没有数据时给空列表
                getView().showCloudHostList(model == null ? new ArrayList<CloudHostListBean>() : model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // A failure leaves the previous list on screen, since showCloudHostList is not
                // called.
                getView().showMessage(msg);
            }
        }));
    }
}
