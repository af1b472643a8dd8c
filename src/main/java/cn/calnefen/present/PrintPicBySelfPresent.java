/*
 * Presenter that uploads one cropped photo as a multipart request, together with its upload type
 * and photo size. It reports the result to PrintPicBySelfView around a loading dialog.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.model.bean.UploadFileBean;
import cn.calnefen.ui.activity.view.PrintPicBySelfView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * 自取打印彩图：上传裁剪后的照片
 */
public class PrintPicBySelfPresent extends BasePresent<PrintPicBySelfView> {

    /**
     * 上传打印照片，上传类型 print_pic，照片尺寸作为排版参数
     * @param path 裁剪后的照片路径
     * @param layoutType 照片尺寸：1、2、3、6 寸
     */
    public void uploadFile(String path, String layoutType){
        // path must name a readable file. The body is built from the File, so its bytes are read
        // when the request is written out.
        File imgFile = new File(path);
        RequestBody imgBody = MultipartBody.create(MediaType.parse("multipart/form-data"), imgFile);
        Map<String, RequestBody> fileParams = new HashMap<>();
        // Retrofit uses the map key as the part name in the Content-Disposition header, so adding
        // "; filename=" to the key also sets the file name. For a.jpg the header reads
        // name="uploadFile"; filename="a.jpg".
        fileParams.put("uploadFile\"; filename=\"" + imgFile.getName(), imgBody);
        //上传类型及照片尺寸，照片没有缩放页
        RequestBody uploadType = RequestBody.create(MediaType.parse("text/plain"), "print_pic");
        // layoutType is sent as the text body itself, for example "6" for the six-inch size.
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), layoutType);
        // The null last argument leaves that part out of the request.
        Observable<ResponseBean<UploadFileBean>> uploadFileBean = RetrofitClient.builderRetrofit().create(APIService.class).uploadFile(fileParams,uploadType,type,null);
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
