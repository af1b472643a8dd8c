/* Stand-in for the dou361 update library's UpdateType (jjdxm-update; not served by any registry
 * reachable here): how an update check goes on. */
package com.dou361.update.type;

/**
 * 更新方式。
 */
public enum UpdateType {
    /**
     * 自动检查更新
     */
    autoupdate,
    /**
     * 手动检查更新
     */
    checkupdate,
    /**
     * WiFi 下自动下载
     */
    autowifidown
}
