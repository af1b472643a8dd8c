/*
 * Holds one image address for the home banner, with no setter.
 */
package cn.calnefen.model.bean;

/**
 * 首页滚动广告
 */
public class AdsBean {

    private String url;//图片地址

    public String getUrl() {
        return url;
    }

    public AdsBean() {
    }
}
