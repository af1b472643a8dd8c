/*
 * Presenter bound to ChangePhoneView, adding no members to BasePresent.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.ui.activity.view.ChangePhoneView;

public class ChangePhonePresent extends BasePresent<ChangePhoneView> {
}
