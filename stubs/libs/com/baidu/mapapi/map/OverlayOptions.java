/* Stand-in for the Baidu Map SDK's OverlayOptions (not served by any registry reachable here):
 * the common type of what BaiduMap.addOverlay takes. */
package com.baidu.mapapi.map;

/**
 * 覆盖物选项基类，唯一的实现是 MarkerOptions。
 */
public abstract class OverlayOptions {
}
