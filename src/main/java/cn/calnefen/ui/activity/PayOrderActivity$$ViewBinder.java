/*
 * Binds the ten view fields of the payment screen to views found by resource id, and clears them
 * again. bind looks each view up in the source through the finder, casts it to the field's type
 * and stores it on the target. unbind sets the same ten fields back to null. bind must run before
 * the activity uses any of these fields.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
		target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
		view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
		target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
		view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
		target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
		view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
		target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
		// The group and both radio buttons are all required lookups, so a layout missing any one
		// of them makes binding fail for the whole screen.
		view = finder.findRequiredView(source, R.id.xrg_pay_type, "field 'xrgPayType'");
		target.xrgPayType = finder.castView(view, R.id.xrg_pay_type, "field 'xrgPayType'");
		view = finder.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat'");
		target.rbWechat = finder.castView(view, R.id.rb_wechat, "field 'rbWechat'");
		view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay'");
		target.rbAlipay = finder.castView(view, R.id.rb_alipay, "field 'rbAlipay'");
		view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
		target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
	}

	/**
	 * Mirrors bind field for field so the activity drops every view reference; keep the two lists
	 * in step when fields change.
	 */
	@Override public void unbind(T target) {
		target.toolbar = null;
		target.tvTitle = null;
		target.rlToolbar = null;
		target.llTop = null;
		target.tvOrderNo = null;
		target.tvTotalPrice = null;
		target.xrgPayType = null;
		target.rbWechat = null;
		target.rbAlipay = null;
		target.btnPay = null;
	}
}
