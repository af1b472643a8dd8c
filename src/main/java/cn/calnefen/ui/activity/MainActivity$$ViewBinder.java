/*
 * Looks up the ten views that MainActivity declares with @Bind and stores them in the target's
 * fields: the content frame, plus an icon, a label and a clickable container for each of the three
 * bottom tabs. Each findRequiredView call fails with an error naming the field if the id is absent
 * from the source. castView converts the view to the field's declared type. unbind sets all ten
 * fields back to null.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.iv_index1, "field 'ivIndex'");
    // The first tab's icon goes into the field ivIndex, while the other two tabs use ivIndex2 and
    // ivIndex3.
    target.ivIndex = finder.castView(view, R.id.iv_index1, "field 'ivIndex'");
    view = finder.findRequiredView(source, R.id.tv_index1, "field 'tvIndex1'");
    target.tvIndex1 = finder.castView(view, R.id.tv_index1, "field 'tvIndex1'");
    view = finder.findRequiredView(source, R.id.ll_index1, "field 'llIndex1'");
    target.llIndex1 = finder.castView(view, R.id.ll_index1, "field 'llIndex1'");
    view = finder.findRequiredView(source, R.id.iv_index2, "field 'ivIndex2'");
    target.ivIndex2 = finder.castView(view, R.id.iv_index2, "field 'ivIndex2'");
    view = finder.findRequiredView(source, R.id.tv_index2, "field 'tvIndex2'");
    target.tvIndex2 = finder.castView(view, R.id.tv_index2, "field 'tvIndex2'");
    view = finder.findRequiredView(source, R.id.ll_index2, "field 'llIndex2'");
    target.llIndex2 = finder.castView(view, R.id.ll_index2, "field 'llIndex2'");
    view = finder.findRequiredView(source, R.id.iv_index3, "field 'ivIndex3'");
    target.ivIndex3 = finder.castView(view, R.id.iv_index3, "field 'ivIndex3'");
    view = finder.findRequiredView(source, R.id.tv_index3, "field 'tvIndex3'");
    target.tvIndex3 = finder.castView(view, R.id.tv_index3, "field 'tvIndex3'");
    view = finder.findRequiredView(source, R.id.ll_index3, "field 'llIndex3'");
    target.llIndex3 = finder.castView(view, R.id.ll_index3, "field 'llIndex3'");
  }

  @Override public void unbind(T target) {
    target.flContent = null;
    target.ivIndex = null;
    target.tvIndex1 = null;
    target.llIndex1 = null;
    target.ivIndex2 = null;
    target.tvIndex2 = null;
    target.llIndex2 = null;
    target.ivIndex3 = null;
    target.tvIndex3 = null;
    target.llIndex3 = null;
  }
}
