/*
 * Wires CropImageActivity's annotated fields to the views found in a layout source, and clears
 * them again. bind looks up each of the twelve ids in the order the fields are declared and casts
 * every result to its field's type. unbind sets the same twelve fields back to null.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView throws when the id is absent from the source, and
   * the quoted field text names the field in that error. castView throws when the found view does
   * not fit the field's declared type. In either case bind stops at that view, and the fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_heng_1, "field 'mRbHeng1'");
    target.mRbHeng1 = finder.castView(view, R.id.rb_heng_1, "field 'mRbHeng1'");
    view = finder.findRequiredView(source, R.id.rb_shu_1, "field 'mRbShu1'");
    target.mRbShu1 = finder.castView(view, R.id.rb_shu_1, "field 'mRbShu1'");
    view = finder.findRequiredView(source, R.id.rb_heng_2, "field 'mRbHeng2'");
    target.mRbHeng2 = finder.castView(view, R.id.rb_heng_2, "field 'mRbHeng2'");
    view = finder.findRequiredView(source, R.id.rb_shu_2, "field 'mRbShu2'");
    target.mRbShu2 = finder.castView(view, R.id.rb_shu_2, "field 'mRbShu2'");
    view = finder.findRequiredView(source, R.id.rb_heng_3, "field 'mRbHeng3'");
    target.mRbHeng3 = finder.castView(view, R.id.rb_heng_3, "field 'mRbHeng3'");
    view = finder.findRequiredView(source, R.id.rb_shu_3, "field 'mRbShu3'");
    target.mRbShu3 = finder.castView(view, R.id.rb_shu_3, "field 'mRbShu3'");
    view = finder.findRequiredView(source, R.id.rb_heng_6, "field 'mRbHeng6'");
    target.mRbHeng6 = finder.castView(view, R.id.rb_heng_6, "field 'mRbHeng6'");
    view = finder.findRequiredView(source, R.id.rb_shu_6, "field 'mRbShu6'");
    target.mRbShu6 = finder.castView(view, R.id.rb_shu_6, "field 'mRbShu6'");
    view = finder.findRequiredView(source, R.id.rg_crop, "field 'mRgCrop'");
    target.mRgCrop = finder.castView(view, R.id.rg_crop, "field 'mRgCrop'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view = finder.findRequiredView(source, R.id.iv_sure, "field 'mIvSure'");
    target.mIvSure = finder.castView(view, R.id.iv_sure, "field 'mIvSure'");
    view = finder.findRequiredView(source, R.id.cropImageView, "field 'mCropImageView'");
    target.mCropImageView = finder.castView(view, R.id.cropImageView, "field 'mCropImageView'");
  }

  /**
   * Clearing every bound field drops the activity's references to its view tree. Any later access
   * to these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mRbHeng1 = null;
    target.mRbShu1 = null;
    target.mRbHeng2 = null;
    target.mRbShu2 = null;
    target.mRbHeng3 = null;
    target.mRbShu3 = null;
    target.mRbHeng6 = null;
    target.mRbShu6 = null;
    target.mRgCrop = null;
    target.mIvClose = null;
    target.mIvSure = null;
    target.mCropImageView = null;
  }
}
