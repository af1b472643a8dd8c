/* Stand-in for the dou361 update library's Update bean (jjdxm-update; not served by any registry
 * reachable here): the newest version the server offers. */
package com.dou361.update.bean;

/**
 * 服务器上的最新版本信息。
 */
public class Update {
    private int versionCode;
    private String versionName;
    private String updateUrl;
    private String updateContent;
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
