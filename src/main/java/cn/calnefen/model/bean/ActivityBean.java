/*
 * Read-only holder for a home page activity; there are no setters or constructor arguments, so
 * values can only be set by reflection, as a JSON converter does.
 */
package cn.calnefen.model.bean;

/**
 * 首页热门活动
 */
public class ActivityBean {

    private String iconUrl;//活动图标地址
    private String title;//活动标题
    private String contentUrl;//活动内容图片地址
    private String topColor;//顶部颜色，如 #31B175

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getTopColor() {
        return topColor;
    }

    public ActivityBean() {
    }
}
