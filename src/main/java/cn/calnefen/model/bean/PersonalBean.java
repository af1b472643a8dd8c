/*
 * Profile of the logged-in user, as AppContext keeps it in memory. Only iconUrl has a setter, so
 * the avatar is the one field that can change on the shared object. loginToken is carried here,
 * but RetrofitClient reads the token from preferences under user_token.
 */
package cn.calnefen.model.bean;

/**
 * 个人信息
 */
public class PersonalBean {

    private String mobile;//手机号
    private String nickName;//昵称
    private String sex;//性别
    private String age;//年龄
    private String email;//邮箱
    private String address;//地址
    private String iconUrl;//头像地址
    private String loginToken;//登录token

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public PersonalBean() {
    }
}
