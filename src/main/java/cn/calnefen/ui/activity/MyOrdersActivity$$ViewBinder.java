/*
 * Looks up each of the nine views of the orders screen by id in the given source and stores it in
 * the matching field of the target, casting every one except the bottom line to the field's
 * declared type, including the NoScrollViewPager for vpOrder. unbind sets the same fields back to
 * null. The quoted field names appear only in the finder's messages when an id is absent or a
 * view's type does not match.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import cn.calnefen.R;

public class MyOrdersActivity$$ViewBinder<T extends cn.calnefen.ui.activity.MyOrdersActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_ico, "field 'ivIco'");
        target.ivIco = finder.castView(view, R.id.iv_ico, "field 'ivIco'");
        view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
        target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
        view = finder.findRequiredView(source, R.id.tv_has_pay, "field 'tvHasPay'");
        target.tvHasPay = finder.castView(view, R.id.tv_has_pay, "field 'tvHasPay'");
        view = finder.findRequiredView(source, R.id.tv_not_pay, "field 'tvNotPay'");
        target.tvNotPay = finder.castView(view, R.id.tv_not_pay, "field 'tvNotPay'");
        view = finder.findRequiredView(source, R.id.tv_has_finish, "field 'tvHasFinish'");
        target.tvHasFinish = finder.castView(view, R.id.tv_has_finish, "field 'tvHasFinish'");
        view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
        // vBottomLine is a plain View field, so no cast is needed before it is stored.
        target.vBottomLine = view;
        view = finder.findRequiredView(source, R.id.vp_order, "field 'vpOrder'");
        target.vpOrder = finder.castView(view, R.id.vp_order, "field 'vpOrder'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released with the layout while the activity object
        // remains; any use of them after this point hits null.
        target.toolbar = null;
        target.tvTitle = null;
        target.ivIco = null;
        target.rlToolbar = null;
        target.tvHasPay = null;
        target.tvNotPay = null;
        target.tvHasFinish = null;
        target.vBottomLine = null;
        target.vpOrder = null;
    }
}
