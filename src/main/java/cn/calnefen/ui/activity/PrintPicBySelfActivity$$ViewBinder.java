/*
 * Binds four views of PrintPicBySelfActivity by resource id in bind and clears them in unbind, so
 * the activity's fields are valid only between the two calls.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

/**
 * Binder for PrintPicBySelfActivity. Every view below must exist in activity_print_pic_by_self.
 */
public class PrintPicBySelfActivity$$ViewBinder<T extends PrintPicBySelfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and names the field
    // in its message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.btn_select_pic, "field 'btnSelectPic'");
    target.btnSelectPic = finder.castView(view, R.id.btn_select_pic, "field 'btnSelectPic'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references, so the views are not held after unbinding.
    target.toolbar = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.btnSelectPic = null;
  }
}
