/*
 * Presenter bound to Index2View, adding no requests of its own.
 */
package cn.calnefen.present;

import cn.calnefen.base.BasePresent;
import cn.calnefen.ui.fragment.view.Index2View;

public class Index2Present extends BasePresent<Index2View> {

}
