/*
 * Presenter for a refund request that first uploads a proof image and then submits the refund.
 * uploadRefundPic reports the uploaded file through uploadSuc. applyRefund sends the order number,
 * the reason and the optional image path. Both wrap the request in a loading dialog and return
 * early from callbacks when no view is attached.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.model.bean.UploadFileBean;
import cn.calnefen.ui.activity.view.RefundView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * 申请退款：上传凭证图片与提交退款申请
 */
public class RefundPresent extends BasePresent<RefundView> {

    /**
     * 上传退款凭证图片，上传类型 refund_pic。界面最多选一张，所以只上传第一张
     * @param paths 本地图片路径
     */
    public void uploadRefundPic(List<String> paths){
        // paths must hold at least one entry, since get(0) throws on an empty list. Entries after
        // the first are ignored.
        File imgFile = new File(paths.get(0));
        RequestBody imgBody = MultipartBody.create(MediaType.parse("multipart/form-data"), imgFile);
        Map<String, RequestBody> fileParams = new HashMap<>();
        // The key carries the file name into the part's Content-Disposition header, so the server
        // sees the part uploadFile under the image's own file name.
        fileParams.put("uploadFile\"; filename=\"" + imgFile.getName(), imgBody);
        // The upload type part has no media type. The two null arguments after it leave those
        // parts out, so no size is sent for a refund image.
        RequestBody uploadType = RequestBody.create(null, "refund_pic");
        Observable<ResponseBean<UploadFileBean>> uploadFile = RetrofitClient.builderRetrofit().create(APIService.class).uploadFile(fileParams,uploadType,null,null);
        addIOSubscription(uploadFile, new ApiSubscriber<UploadFileBean>(new ApiCallBack<UploadFileBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(UploadFileBean model) {
                if (getView() == null) {
                    return;
                }
                // Nothing is stored here, so the view must keep this result to pass a path to
                // applyRefund.
                getView().uploadSuc(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                getView().showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() == null){
                    return;
                }
                getView().dismissLoading();
            }
        }));
    }

    /**
     * 提交退款申请
     * @param orderNum 订单号
     * @param reason 退款原因
     * @param refundPic 上传后的凭证图片路径，没有凭证时为 null
     */
    public void applyRefund(String orderNum, String reason, String refundPic){
        // Arguments go to the service in the order orderNum, reason, refundPic.
        Observable<ResponseBean<String>> applyRefund = RetrofitClient.builderRetrofit().create(APIService.class).applyRefund(orderNum,reason,refundPic);
        if(applyRefund == null){
            return;
        }
        addIOSubscription(applyRefund, new ApiSubscriber<String>(new ApiCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(String responseBean) {
                if (getView() == null){
                    return;
                }
                // Success carries no data to the view; the String payload is dropped.
                getView().applyRefundSuc();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                getView().showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() == null){
                    return;
                }
                getView().dismissLoading();
            }
        }));
    }
}
