package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.ui.activity.view.MainView;

/**
 * Adds no requests of its own; only binds BasePresent to MainView.
 */
public class MainPresent extends BasePresent<MainView> {
}
