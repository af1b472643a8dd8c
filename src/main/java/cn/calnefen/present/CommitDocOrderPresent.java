/*
 * Presenter bound to CommitDocOrderView, adding no members to BasePresent.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.ui.activity.view.CommitDocOrderView;

public class CommitDocOrderPresent extends BasePresent<CommitDocOrderView> {
}
