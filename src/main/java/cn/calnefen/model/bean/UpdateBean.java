/*
 * Carries the server's app-update answer: where to download it, the version name and number,
 * whether and from which version an update is forced, the release time and a description, as plain
 * fields with getters and setters.
 */
package cn.calnefen.model.bean;

/**
 * 后台更新返回的数据封装
 */
public class UpdateBean{

    private String fileUrl;//下载地址
    private String forcedVer;//强制更新版本号
    /**
     * This is a string, not a boolean, so callers must compare its text; this class does not
     * interpret it.
     */
    private String isForcedUpdate;//是否强制更新
    private String releaseTime;//更新时间
    private String ver;//当前版本名
    private String verDesc;//更新描述
    /**
     * The only numeric field; ver and forcedVer are text, so comparing either of them with this
     * number needs a conversion by the caller.
     */
    private int version;//当前版本号

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getForcedVer() {
        return forcedVer;
    }

    public void setForcedVer(String forcedVer) {
        this.forcedVer = forcedVer;
    }

    public String getIsForcedUpdate() {
        return isForcedUpdate;
    }

    public void setIsForcedUpdate(String isForcedUpdate) {
        this.isForcedUpdate = isForcedUpdate;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getVerDesc() {
        return verDesc;
    }

    public void setVerDesc(String verDesc) {
        this.verDesc = verDesc;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The no-argument constructor leaves every string field null and version zero until setters
     * fill them.
     */
    public UpdateBean() {
    }
}
