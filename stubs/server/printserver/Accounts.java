// Part of the local stand-in for the print service's server (see LocalServer.java).
package printserver;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用户账号：短信验证码、注册、登录、改密码、个人信息和登录令牌
 */
class Accounts {

    /** 一个用户：手机号、密码和可修改的个人信息 */
    static class User {
        String mobile;
        String password;
        final Map<String, String> info = new LinkedHashMap<>();
    }

    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, User> mUsers = new HashMap<>();
    /** 令牌 → 手机号 */
    private final Map<String, String> mTokens = new HashMap<>();
    /** 手机号 + " " + 类型 → 验证码 */
    private final Map<String, String> mCodes = new HashMap<>();
    private final String mDefaultIcon;

    Accounts(String defaultIcon) {
        mDefaultIcon = defaultIcon;
    }

    /** 发送验证码：生成 6 位随机码并打印在日志上；S001 注册，S002 登录，S003 改密码 */
    void sendVerifyCode(String mobile, String sendType) {
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        if (!sendType.matches("S00[123]")) {
            throw new ApiError(400, "验证码类型错误");
        }
        if (sendType.equals("S001") == mUsers.containsKey(mobile)) {
            throw new ApiError(400, mUsers.containsKey(mobile) ? "该手机号已注册" : "该手机号尚未注册");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(mobile + " " + sendType, code);
        System.out.println("[sms] " + mobile + " " + sendType + " " + code);
    }

    /** 最后发出、尚未用掉的验证码 */
    String lastCode(String mobile, String sendType) {
        return mCodes.get(mobile + " " + sendType);
    }

    /** 核对并用掉验证码 */
    private void useCode(String mobile, String sendType, String code) {
        if (code == null || !code.equals(mCodes.get(mobile + " " + sendType))) {
            throw new ApiError(400, "验证码错误或已失效");
        }
        mCodes.remove(mobile + " " + sendType);
    }

    Map<String, Object> register(String mobile, String verifyCode, String password) {
        if (mUsers.containsKey(mobile)) {
            throw new ApiError(400, "该手机号已注册");
        }
        checkPassword(password);
        useCode(mobile, "S001", verifyCode);
        User user = new User();
        user.mobile = mobile;
        user.password = password;
        user.info.put("nickName", "用户" + mobile.substring(mobile.length() - 4));
        user.info.put("sex", "保密");
        user.info.put("age", "");
        user.info.put("email", "");
        user.info.put("address", "");
        user.info.put("iconUrl", mDefaultIcon);
        mUsers.put(mobile, user);
        return personal(user, null);
    }

    /** 登录：loginType "pwd" 核对密码，"code" 核对 S002 验证码；发给一个新令牌 */
    Map<String, Object> login(String mobile, String loginType, String password, String verifyCode) {
        User user = mUsers.get(mobile);
        if ("code".equals(loginType)) {
            if (user == null) {
                throw new ApiError(400, "该手机号尚未注册");
            }
            useCode(mobile, "S002", verifyCode);
        } else if (!"pwd".equals(loginType)) {
            throw new ApiError(400, "登录方式错误");
        } else if (user == null || !user.password.equals(password)) {
            throw new ApiError(400, "手机号或密码错误");
        }
        String token = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
        mTokens.put(token, mobile);
        return personal(user, token);
    }

    void editPwd(String mobile, String verifyCode, String password) {
        User user = mUsers.get(mobile);
        if (user == null) {
            throw new ApiError(400, "该手机号尚未注册");
        }
        checkPassword(password);
        useCode(mobile, "S003", verifyCode);
        user.password = password;
    }

    void editUserInfo(User user, String editType, String editValue) {
        if (!Arrays.asList("nickName", "email", "address", "sex", "age", "iconUrl").contains(editType)) {
            throw new ApiError(400, "不支持的修改类型");
        }
        if (editType.equals("sex") && !editValue.matches("男|女|保密")) {
            throw new ApiError(400, "性别只能是男、女或保密");
        }
        if (editType.equals("age") && !editValue.matches("\\d{1,3}")) {
            throw new ApiError(400, "年龄格式不正确");
        }
        user.info.put(editType, editValue);
    }

    void logout(String token) {
        mTokens.remove(token);
    }

    /** 令牌对应的用户；无效时报 401 */
    User user(String token) {
        String mobile = token == null ? null : mTokens.get(token);
        if (mobile == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return mUsers.get(mobile);
    }

    /** PersonalBean 的各字段 */
    Map<String, Object> personal(User user, String token) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("mobile", user.mobile);
        map.putAll(user.info);
        map.put("loginToken", token);
        return map;
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 18) {
            throw new ApiError(400, "密码长度须为6-18位");
        }
    }
}
