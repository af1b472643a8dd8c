/*
 * Presenter for the message centre that loads one page of messages at a time into MessageView,
 * without a loading dialog.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.model.api.APIService;
import cn.calnefen.model.api.ApiCallBack;
import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.MessageListBane;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.ui.fragment.view.MessageView;

import rx.Observable;

/**
 * 消息中心：分页获取消息
 */
public class MessagePresent extends BasePresent<MessageView> {

    /**
     * 获取一页消息。界面有自己的刷新控件，所以不显示加载框；失败时必须回调 getMsgFail 停止刷新
     * @param type 消息类型：1 系统消息，2 活动消息
     * @param page 页码，从 1 开始
     */
    public void getMessage(String type, int page){
        // The page number travels as a string. For example, page 3 is sent as "3".
        Observable<ResponseBean<MessageListBane>> message = RetrofitClient.builderRetrofit().create(APIService.class).getMessageList(type,String.valueOf(page));
        if(message == null){
            return;
        }
        addIOSubscription(message, new ApiSubscriber<MessageListBane>(new ApiCallBack<MessageListBane>() {
            @Override
            public void onSuccess(MessageListBane model) {
                if (getView() == null){
                    return;
                }
                // Success hands the whole MessageListBane to the view, which decides whether to
                // append or replace by page.
                getView().getMsgSuc(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null){
                    return;
                }
                // getMsgFail comes before the message, so the view's refresh indicator stops even
                // though the call failed.
                getView().getMsgFail();
                getView().showMessage(msg);
            }
        }));
    }
}
