/* Stand-in for TakePhoto's CompressConfig (not served by any registry reachable here): the app only
 * passes null for it, which turns compression off. */
package com.jph.takephoto.compress;

/**
 * 压缩配置；app 只传 null（不压缩）。
 */
public class CompressConfig {
}
