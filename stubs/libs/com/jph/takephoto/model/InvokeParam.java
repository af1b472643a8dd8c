/* Stand-in for TakePhoto's InvokeParam (not served by any registry reachable here): one call made
 * on the TakePhoto proxy, so it can be checked and replayed. */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * 一次 TakePhoto 方法调用：代理对象、方法和参数。
 */
public class InvokeParam {
    private final Object mProxy;
    private final Method mMethod;
    private final Object[] mArgs;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        mProxy = proxy;
        mMethod = method;
        mArgs = args;
    }

    public Object getProxy() {
        return mProxy;
    }

    public Method getMethod() {
        return mMethod;
    }

    public Object[] getArgs() {
        return mArgs;
    }
}
