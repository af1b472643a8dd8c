/* Stand-in for TakePhoto's InvokeListener (not served by any registry reachable here): asked by
 * TakePhotoInvocationHandler before each TakePhoto call whether it may run. */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * TakePhoto 方法调用前的权限检查回调。
 */
public interface InvokeListener {

    /**
     * @return WAIT to hold the call back, any other type to let it run
     */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
