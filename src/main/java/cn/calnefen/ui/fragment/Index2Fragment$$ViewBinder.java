/*
 * Binds ten views of an Index2Fragment layout to its fields through ButterKnife's Finder, and
 * clears them again on unbind. For each field, bind finds the view by id in source and casts it to
 * the field's type, passing the field name as the description used if the view is missing or of
 * the wrong type. unbind nulls the same ten fields so the fragment holds no view references after
 * its views are released.
 */
package cn.calnefen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class Index2Fragment$$ViewBinder<T extends Index2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch View is reused for every lookup; each pair of lines finds one id and assigns it
    // to one field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_upload_pic, "field 'ivUploadPic'");
    target.ivUploadPic = finder.castView(view, R.id.iv_upload_pic, "field 'ivUploadPic'");
    view = finder.findRequiredView(source, R.id.iv_upload_doc, "field 'ivUploadDoc'");
    target.ivUploadDoc = finder.castView(view, R.id.iv_upload_doc, "field 'ivUploadDoc'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_ico, "field 'ivIco'");
    target.ivIco = finder.castView(view, R.id.iv_ico, "field 'ivIco'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.mTextView5 = finder.castView(view, R.id.textView5, "field 'mTextView5'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'mTvDetails'");
    target.mTvDetails = finder.castView(view, R.id.tv_details, "field 'mTvDetails'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
  }

  /**
   * Nulls exactly the fields that bind set, so any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.ivUploadPic = null;
    target.ivUploadDoc = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivIco = null;
    target.rlToolbar = null;
    target.mTvHint = null;
    target.mTextView5 = null;
    target.mTvDetails = null;
    target.mLlRoot = null;
  }
}
