/*
 * One message from the server; type is the only value that can be changed after loading, and it is
 * a string code rather than an int.
 */
package cn.calnefen.model.bean;

/**
 * 消息
 */
public class MessageBean {

    private String type;//消息类型：1 系统消息，2 活动消息
    private String content;//消息内容
    private String createTime;//创建时间

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public MessageBean() {
    }
}
