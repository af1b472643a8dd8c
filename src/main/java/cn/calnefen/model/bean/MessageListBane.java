/*
 * Binds PageListBean to MessageBean, so a paged message response has a concrete type.
 */
package cn.calnefen.model.bean;

/**
 * 分页的消息列表
 */
public class MessageListBane extends PageListBean<MessageBean> {

    public MessageListBane() {
    }
}
