/*
 * Read-only set of WeChat Pay parameters returned by the server and handed on to start a payment.
 */
package cn.calnefen.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WeChatPayBean {

    private String partnerid;//商户号
    private String prepayid;//预支付交易会话ID
    private String noncestr;//随机字符串
    private String timestamp;//时间戳
    /**
     * package is a Java keyword, so the field is named package_r and Gson maps it to the JSON key
     * package.
     */
    @SerializedName("package")
    private String package_r;//扩展字段，json中为package
    private String sign;//签名

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackage_r() {
        return package_r;
    }

    public String getSign() {
        return sign;
    }

    public WeChatPayBean() {
    }
}
