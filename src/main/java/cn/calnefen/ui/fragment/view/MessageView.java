/*
 * Presenter callbacks for a message fetch: success carries the list bean, failure carries nothing.
 */
package cn.calnefen.ui.fragment.view;

import cn.calnefen.base.BaseMvpView;
import cn.calnefen.model.bean.MessageListBane;

public interface MessageView extends BaseMvpView {

    void getMsgSuc(MessageListBane messageListBane);


     void getMsgFail();

}
