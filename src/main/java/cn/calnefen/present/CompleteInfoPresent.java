/*
 * Supports the profile-completion screen with three requests: fetching the user's profile into the
 * app-wide store, uploading an avatar image, and updating one profile field at a time. Each
 * request goes through addIOSubscription with a callback that shows loading on start, hides it on
 * completion and forwards failure messages to CompleteInfoView. Every event is ignored while no
 * view is attached. The avatar upload uses the same uploadFile endpoint as DocSetPresent and is
 * told apart by its upload-type part.
 */
package cn.calnefen.present;

import cn.calnefen.AppContext;
import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.model.bean.UploadFileBean;
import cn.calnefen.ui.activity.view.CompleteInfoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class CompleteInfoPresent extends BasePresent<CompleteInfoView> {

    public void getUserInfo() {
        Observable<ResponseBean<PersonalBean>> info = RetrofitClient.builderRetrofit().create(APIService.class).getPersonalInfo();
        addIOSubscription(info, new ApiSubscriber<PersonalBean>(new ApiCallBack<PersonalBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(PersonalBean model) {
                if (getView() == null) {
                    return;
                }
                // The fetched profile goes to AppContext rather than to the view; because the view
                // check comes first, the save only happens while a view is attached.
                AppContext.getInstance().saveLoginUser(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() == null) {
                    return;
                }
                getView().dismissLoading();
            }
        }));
    }


    public void uploadAvatar(String path){
        // path must name a readable file; the body is built from the File itself, so OkHttp reads
        // the file when the request is written, not here.
        File imgFile = new File(path);
        RequestBody imgBody = MultipartBody.create(MediaType.parse("multipart/form-data"), imgFile);
        Map<String, RequestBody> fileParams = new HashMap<>();
        // The key closes the part name and opens a filename attribute. For photo.jpg the key
        // becomes uploadFile"; filename="photo.jpg, so a header written as name="key" reads
        // name="uploadFile"; filename="photo.jpg".
        fileParams.put("uploadFile\"; filename=\"" + imgFile.getName(), imgBody);
        MultipartBody.Part.createFormData("uploadFile", imgFile.getName(), imgBody);
        // The upload-type part is show_icon here, against print_doc in DocSetPresent, and the two
        // layout arguments of uploadFile are passed as null.
        RequestBody uploadType = RequestBody.create(null, "show_icon");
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
                // uploadSuc receives the UploadFileBean and decides the next step; this method
                // does not call updateUserInfo itself.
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
     * Sends a single key/value pair, so changing several fields takes one call per field, each
     * with its own loading cycle and success message.
     */
    public void updateUserInfo(String key,String value) {

        Observable<ResponseBean<String>> updateUserInfo = RetrofitClient.builderRetrofit().create(APIService.class).updateUserInfo(key, value);
        addIOSubscription(updateUserInfo, new ApiSubscriber<String>(new ApiCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onSuccess(String model) {
                if (getView() == null) {
                    return;
                }
                getView().showMessage("信息更新成功");
                getView().updateSuc();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showMessage(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() == null) {
                    return;
                }
                getView().dismissLoading();
            }
        }));
    }
}
