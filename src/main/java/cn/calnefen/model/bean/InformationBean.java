/*
 * Plain data holder for one news item: its page address, its title and its last-update time, each
 * kept as a string with a getter and setter and no validation.
 */
package cn.calnefen.model.bean;

/**
 * 用来接收资讯页面数据的封装
 *
 * */
public class InformationBean {

    private String  conUrl;     //资讯所对应的网页地址
    private String  conName;    //资讯名称
    private String  dateTime;    //资讯最后更新的时间

    public String getConUrl() {
        return conUrl;
    }

    public void setConUrl(String conUrl) {
        this.conUrl = conUrl;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * The time is stored as raw text; nothing here parses it or checks its format.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
