package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.ui.activity.view.AddrSettingView;

/**
 * Adds no requests of its own; only binds BasePresent to AddrSettingView.
 */
public class InfoSettingPresent extends BasePresent<AddrSettingView> {
}
