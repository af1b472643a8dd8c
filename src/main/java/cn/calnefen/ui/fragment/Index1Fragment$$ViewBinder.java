/*
 * Connects the seventeen views of an Index1Fragment layout to the fragment's fields, and later
 * clears them. bind looks up each id in source through the ButterKnife finder and casts the view
 * to the field's declared type. unbind sets the same fields back to null, so the fragment no
 * longer holds the view tree.
 */
package cn.calnefen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

/**
 * T accepts Index1Fragment or any subclass, because every field is reached through the target
 * reference.
 */
public class Index1Fragment$$ViewBinder<T extends Index1Fragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is handled as a pair of steps: find the view in source, then assign it to the
     * matching field on target.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It only carries each found view into the cast that
        // follows.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing, so
        // each of these views must exist in the layout. The string is used only in that error
        // message.
        view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
        // castView converts the view to the field's type, RelativeLayout here. A view of another
        // class fails, and the error names the same field.
        target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
        view = finder.findRequiredView(source, R.id.ll_indicator, "field 'llIndicator'");
        target.llIndicator = finder.castView(view, R.id.ll_indicator, "field 'llIndicator'");
        view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
        target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
        view = finder.findRequiredView(source, R.id.ll_print, "field 'llPrint'");
        target.llPrint = finder.castView(view, R.id.ll_print, "field 'llPrint'");
        view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
        target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
        view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
        target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
        view = finder.findRequiredView(source, R.id.ll_position_print, "field 'llPositionPrint'");
        target.llPositionPrint = finder.castView(view, R.id.ll_position_print, "field 'llPositionPrint'");
        view = finder.findRequiredView(source, R.id.ll_hot_activity, "field 'llHotActivity'");
        target.llHotActivity = finder.castView(view, R.id.ll_hot_activity, "field 'llHotActivity'");
        view = finder.findRequiredView(source, R.id.clv_info, "field 'clvInfo'");
        target.clvInfo = finder.castView(view, R.id.clv_info, "field 'clvInfo'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.ll_hot1, "field 'll_hot1'");
        // ll_hot1 is declared as a plain View, so the found view is assigned without a cast.
        target.ll_hot1 = view;
        view = finder.findRequiredView(source, R.id.iv_activity_1, "field 'mIvActivity1'");
        target.mIvActivity1 = finder.castView(view, R.id.iv_activity_1, "field 'mIvActivity1'");
        view = finder.findRequiredView(source, R.id.tv_activity_1, "field 'mTvActivity1'");
        target.mTvActivity1 = finder.castView(view, R.id.tv_activity_1, "field 'mTvActivity1'");
        view = finder.findRequiredView(source, R.id.iv_activity_2, "field 'mIvActivity2'");
        target.mIvActivity2 = finder.castView(view, R.id.iv_activity_2, "field 'mIvActivity2'");
        view = finder.findRequiredView(source, R.id.tv_activity_2, "field 'mTvActivity2'");
        target.mTvActivity2 = finder.castView(view, R.id.tv_activity_2, "field 'mTvActivity2'");
        view = finder.findRequiredView(source, R.id.iv_activity_3, "field 'mIvActivity3'");
        target.mIvActivity3 = finder.castView(view, R.id.iv_activity_3, "field 'mIvActivity3'");
        view = finder.findRequiredView(source, R.id.tv_activity_3, "field 'mTvActivity3'");
        target.mTvActivity3 = finder.castView(view, R.id.tv_activity_3, "field 'mTvActivity3'");
    }

    /**
     * Clears the same seventeen fields in the order bind set them. Code that reads them
     * afterwards, such as the banner runnable, sees null.
     */
    @Override
    public void unbind(T target) {
        target.rlHeader = null;
        target.llIndicator = null;
        target.vpBanner = null;
        target.llPrint = null;
        target.llOrder = null;
        target.llMessage = null;
        target.llPositionPrint = null;
        target.llHotActivity = null;
        target.clvInfo = null;
        target.scrollView = null;
        target.ll_hot1 = null;
        target.mIvActivity1 = null;
        target.mTvActivity1 = null;
        target.mIvActivity2 = null;
        target.mTvActivity2 = null;
        target.mIvActivity3 = null;
        target.mTvActivity3 = null;
    }
}
