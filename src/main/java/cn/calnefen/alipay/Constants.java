/*
 * Holds one shared constant, the WeChat application ID string, for other code to read.
 */
package cn.calnefen.alipay;

public class Constants {

    // 微信应用ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
