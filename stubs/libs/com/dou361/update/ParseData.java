/* Stand-in for the dou361 update library's ParseData (jjdxm-update; not served by any registry
 * reachable here): turns the update check's response into an Update. */
package com.dou361.update;

import com.dou361.update.bean.Update;

/**
 * 解析检查更新接口返回的数据。
 */
public interface ParseData {

    /**
     * @param response body of the check URL's response
     */
    Update parse(String response);
}
