/*
 * Uploads a document chosen for printing, together with its layout settings, as one multipart
 * request. It then reports the server's UploadFileBean or failure message to DocSetView. Loading
 * is shown for the life of the request, and every callback returns early once the view is gone.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.model.bean.UploadFileBean;
import cn.calnefen.ui.activity.view.DocSetView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class DocSetPresent  extends BasePresent<DocSetView> {

    /**
     * 上传打印文档及排版参数
     * @param path
     * @param layoutType
     * @param zoomPage
     */
    public void uploadFile(String path, String layoutType, String zoomPage){

        File imgFile = new File(path);
        RequestBody imgBody = MultipartBody.create(MediaType.parse("multipart/form-data"), imgFile);
        Map<String, RequestBody> fileParams = new HashMap<>();
        // Uses the same filename-in-key pattern as CompleteInfoPresent.uploadAvatar, so the file
        // part carries the file's own name.
        fileParams.put("uploadFile\"; filename=\"" + imgFile.getName(), imgBody);
        MultipartBody.Part.createFormData("uploadFile", imgFile.getName(), imgBody);
        //上传类型及排版参数
        RequestBody uploadType = RequestBody.create(MediaType.parse("text/plain"), "print_doc");
        // layoutType and zoomPage are sent as plain-text parts exactly as given; they are not
        // checked or converted here.
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"),layoutType);
        RequestBody page = RequestBody.create(MediaType.parse("text/plain"),zoomPage);

        // Argument order matters: first the map of file parts, then the upload type, layout type
        // and zoom page. This is the same uploadFile signature that uploadAvatar calls with nulls
        // for the last two.
        Observable<ResponseBean<UploadFileBean>> uploadFileBean = RetrofitClient.builderRetrofit().create(APIService.class).uploadFile(fileParams,uploadType,type,page);
        addIOSubscription(uploadFileBean, new ApiSubscriber<UploadFileBean>(new ApiCallBack<UploadFileBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if(getView() == null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(UploadFileBean model) {
                if(getView() == null){
                    return;
                }
                getView().uploadSuc(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() == null){
                    return;
                }
                getView().showMessage(msg);

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if(getView() == null){
                    return;
                }
                getView().dismissLoading();

            }
        }));
    }

}
