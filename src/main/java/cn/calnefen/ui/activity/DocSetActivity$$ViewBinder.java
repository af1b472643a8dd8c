/*
 * Wires DocSetActivity's fifteen annotated fields to the views found in a layout source, and
 * releases them again. bind looks up each id in field declaration order and casts the view to its
 * field's type. unbind nulls the same fifteen fields.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class DocSetActivity$$ViewBinder<T extends DocSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView throws when an id is absent from the source, using
   * the quoted field text in its message. castView throws when the view's class does not fit the
   * field. Either way bind stops at the first such view and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'tvDocName'");
    target.tvDocName = finder.castView(view, R.id.tv_doc_name, "field 'tvDocName'");
    view = finder.findRequiredView(source, R.id.rb_single, "field 'rbSingle'");
    target.rbSingle = finder.castView(view, R.id.rb_single, "field 'rbSingle'");
    view = finder.findRequiredView(source, R.id.rb_double, "field 'rbDouble'");
    target.rbDouble = finder.castView(view, R.id.rb_double, "field 'rbDouble'");
    // Both radio groups are bound because DocSetActivity reads their checked ids when the order is
    // committed, and it listens for changes on the indent group.
    view = finder.findRequiredView(source, R.id.rg_print_type, "field 'rgPrintType'");
    target.rgPrintType = finder.castView(view, R.id.rg_print_type, "field 'rgPrintType'");
    view = finder.findRequiredView(source, R.id.tv_doc_indent, "field 'tvDocIndent'");
    target.tvDocIndent = finder.castView(view, R.id.tv_doc_indent, "field 'tvDocIndent'");
    view = finder.findRequiredView(source, R.id.rb_indent_1, "field 'rbIndent1'");
    target.rbIndent1 = finder.castView(view, R.id.rb_indent_1, "field 'rbIndent1'");
    view = finder.findRequiredView(source, R.id.rb_indent_2, "field 'rbIndent2'");
    target.rbIndent2 = finder.castView(view, R.id.rb_indent_2, "field 'rbIndent2'");
    view = finder.findRequiredView(source, R.id.rb_indent_4, "field 'rbIndent4'");
    target.rbIndent4 = finder.castView(view, R.id.rb_indent_4, "field 'rbIndent4'");
    view = finder.findRequiredView(source, R.id.rg_doc_indent, "field 'rgDocIndent'");
    target.rgDocIndent = finder.castView(view, R.id.rg_doc_indent, "field 'rgDocIndent'");
    view = finder.findRequiredView(source, R.id.tv_indent_style, "field 'tvIndentStyle'");
    target.tvIndentStyle = finder.castView(view, R.id.tv_indent_style, "field 'tvIndentStyle'");
    view = finder.findRequiredView(source, R.id.iv_indent, "field 'ivIndent'");
    target.ivIndent = finder.castView(view, R.id.iv_indent, "field 'ivIndent'");
    view = finder.findRequiredView(source, R.id.btn_commit_order, "field 'btnCommitOrder'");
    target.btnCommitOrder = finder.castView(view, R.id.btn_commit_order, "field 'btnCommitOrder'");
  }

  /**
   * Releasing the fields drops the activity's references to its views. Reading them afterwards
   * yields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.tvDocName = null;
    target.rbSingle = null;
    target.rbDouble = null;
    target.rgPrintType = null;
    target.tvDocIndent = null;
    target.rbIndent1 = null;
    target.rbIndent2 = null;
    target.rbIndent4 = null;
    target.rgDocIndent = null;
    target.tvIndentStyle = null;
    target.ivIndent = null;
    target.btnCommitOrder = null;
  }
}
