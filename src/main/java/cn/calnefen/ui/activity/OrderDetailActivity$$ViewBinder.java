/*
 * Binds seventeen view fields of the order-detail screen to views found by resource id, and clears
 * them again. bind looks up each required view in the source through the finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null, so
 * the target stops holding its views. bind must run before the activity touches any of these
 * fields.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

/**
 * T is bounded by OrderDetailActivity, so a subclass can be bound too. The binder writes the
 * target's package-private fields directly, so it has to stay in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each pair of lines finds a view by id in source, then casts it to the type of the field it
	 * fills. The quoted text names that field in the error Butter Knife raises if the view is
	 * absent or of the wrong type. So a layout lacking any of these ids fails here instead of
	 * later with a null field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for every lookup; it only carries the found view from findRequiredView to
		// castView.
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
		target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
		view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
		target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
		view = finder.findRequiredView(source, R.id.chlv_files, "field 'chlvFiles'");
		target.chlvFiles = finder.castView(view, R.id.chlv_files, "field 'chlvFiles'");
		view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
		target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
		view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
		target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
		view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
		target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
		view = finder.findRequiredView(source, R.id.ll_refund_reason, "field 'llRefundReason'");
		target.llRefundReason = finder.castView(view, R.id.ll_refund_reason, "field 'llRefundReason'");
		view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tvRefundReason'");
		target.tvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'tvRefundReason'");
		view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
		target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
		view = finder.findRequiredView(source, R.id.ll_pay_type, "field 'llPayType'");
		target.llPayType = finder.castView(view, R.id.ll_pay_type, "field 'llPayType'");
		view = finder.findRequiredView(source, R.id.tv_pickup_code, "field 'tvPickupCode'");
		target.tvPickupCode = finder.castView(view, R.id.tv_pickup_code, "field 'tvPickupCode'");
		view = finder.findRequiredView(source, R.id.ll_pick_code, "field 'llPickCode'");
		target.llPickCode = finder.castView(view, R.id.ll_pick_code, "field 'llPickCode'");
		view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
		target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
		// The two refund-amount fields keep their m prefix in the descriptions too, because each
		// description must match the field name for error messages to point at the right field.
		view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'mTvRefundAmount'");
		target.mTvRefundAmount = finder.castView(view, R.id.tv_refund_amount, "field 'mTvRefundAmount'");
		view = finder.findRequiredView(source, R.id.ll_refund_amount, "field 'mLlRefundAmount'");
		target.mLlRefundAmount = finder.castView(view, R.id.ll_refund_amount, "field 'mLlRefundAmount'");
	}

	/**
	 * Nulls exactly the fields bind set, in the same order, so the target holds no view references
	 * afterwards. Any field added to bind needs a matching line here.
	 */
	@Override public void unbind(T target) {
		target.toolbar = null;
		target.tvTitle = null;
		target.rlToolbar = null;
		target.tvOrderCode = null;
		target.chlvFiles = null;
		target.tvTotalPrice = null;
		target.tvOrderDate = null;
		target.tvOrderState = null;
		target.llRefundReason = null;
		target.tvRefundReason = null;
		target.tvPayType = null;
		target.llPayType = null;
		target.tvPickupCode = null;
		target.llPickCode = null;
		target.btnPay = null;
		target.mTvRefundAmount = null;
		target.mLlRefundAmount = null;
	}
}
