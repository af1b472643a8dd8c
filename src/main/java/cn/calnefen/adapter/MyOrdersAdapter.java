/*
 * Binds MyOrder rows into one of three order-list layouts (finished, paid or unpaid), chosen once
 * by the layout id given to the constructor. convert sends each row to a per-layout setter, which
 * fills in the order number, price, status label and time, sets the order-type icon and wires up
 * the tap targets. Taps start OrderDetailActivity, RefundActivity or PayOrderActivity with the
 * order number in the "no" extra, while the delete button hands the order number to the
 * MyOrdersPresent passed in. getOrderState turns status codes into text, and the same codes decide
 * whether the refund button shows.
 */
package cn.calnefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calnefen.R;
import cn.calnefen.model.bean.MyOrder;
import cn.calnefen.present.MyOrdersPresent;
import cn.calnefen.ui.activity.OrderDetailActivity;
import cn.calnefen.ui.activity.PayOrderActivity;
import cn.calnefen.ui.activity.RefundActivity;

import java.util.List;

public class MyOrdersAdapter extends CommonAdapter<MyOrder> {
    /**
     * Layout id kept from the constructor; it selects the binding branch in convert, so one
     * adapter instance renders only one kind of row.
     */
    private int mLayout;
    /**
     * Kept for loading string resources and for starting activities from the click listeners.
     */
    private Context mContext;
    /**
     * Receives the delete request from each row's btn_del.
     */
    private MyOrdersPresent present;

    public MyOrdersAdapter(Context context, List<MyOrder> datas, int layoutId, MyOrdersPresent present) {
        super(context, datas, layoutId);
        mLayout = layoutId;
        mContext = context;
        this.present = present;
    }

    @Override
    public void convert(int postion, ViewHolder viewHolder, final MyOrder data) {
        // A layout id other than the three handled here binds nothing, so the inflated row keeps
        // its default contents.
        switch (mLayout) {
            case R.layout.item_finished:
                setHasFinishedView(viewHolder, data);
                break;
            case R.layout.item_has_pay:
                setHasPayView(viewHolder, data);
                break;
            case R.layout.item_not_pay:
                setNotPayView(viewHolder, data);
                break;
        }
    }

    private void setHasFinishedView(ViewHolder holder, final MyOrder data) {
        ImageView ivIco = holder.getView(R.id.iv_order_ico);
        setOrderIco(ivIco, data);
        TextView tvOrderNO = holder.getView(R.id.tv_order_no);
        TextView tvTakeFile_code = holder.getView(R.id.tv_take_file_code);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvState = holder.getView(R.id.tv_state);
        TextView tvTime = holder.getView(R.id.tv_time);

        ImageView ivApplyRefund = holder.getView(R.id.iv_apply_refund);
        // The refund button shows only for statuses 1, 4 and 7, which getOrderState labels with
        // the has_pay, has_finish and print_failed strings; INVISIBLE rather than GONE keeps its
        // space so the rest of the row does not shift.
        int orderState = data.getOrderStatus();
        if (orderState == 1 || orderState == 4 || orderState == 7) {
            ivApplyRefund.setVisibility(View.VISIBLE);
        } else {
            ivApplyRefund.setVisibility(View.INVISIBLE);
        }
        // The listener captures this row's data, so the RefundActivity it starts gets the status,
        // order number and total amount of the order bound at this moment.
        holder.setOnClickListener(R.id.iv_apply_refund, view -> {
            Intent intent = new Intent(mContext, RefundActivity.class);
            intent.putExtra("orderState", data.getOrderStatus());
            intent.putExtra("no", data.getOrderNum());
            intent.putExtra("price", data.getTotalAmount());
            mContext.startActivity(intent);
        });

        tvOrderNO.setText(data.getOrderNum());
        tvTakeFile_code.setText(data.getFetchCode());
        // pic_item_detail is a format string, and the total amount fills its argument.
        tvPrice.setText(mContext.getString(R.string.pic_item_detail, data.getTotalAmount()));
        tvState.setText(getOrderState(data.getOrderStatus()));
        tvTime.setText(data.getOrderTime());
        holder.setOnClickListener(R.id.iv_show_order_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, OrderDetailActivity.class)
                        .putExtra("no", data.getOrderNum()));
            }
        });
        // Deletion is left to the presenter and keyed only by the order number.
        holder.setOnClickListener(R.id.btn_del, view -> present.delOrder(data.getOrderNum()));
    }

    /**
     * Unpaid rows have no fetch code or refund button; instead iv_pay starts payment.
     */
    private void setNotPayView(ViewHolder holder, final MyOrder data) {
        ImageView ivIco = holder.getView(R.id.iv_order_ico);
        setOrderIco(ivIco, data);
        TextView tvOrderNO = holder.getView(R.id.tv_order_no);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvState = holder.getView(R.id.tv_state);
        TextView tvTime = holder.getView(R.id.tv_time);

        tvOrderNO.setText(data.getOrderNum());
        tvPrice.setText(mContext.getString(R.string.pic_item_detail, data.getTotalAmount()));
        tvState.setText(getOrderState(data.getOrderStatus()));
        tvTime.setText(data.getOrderTime());
        holder.setOnClickListener(R.id.iv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayOrderActivity.class);
                // isPic is passed as false here, and PayOrderActivity also receives the order
                // number and total amount.
                intent.putExtra("isPic", false);
                intent.putExtra("no", data.getOrderNum());
                intent.putExtra("price", data.getTotalAmount());
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.iv_show_order_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, OrderDetailActivity.class)
                        .putExtra("no", data.getOrderNum()));
            }
        });
        holder.setOnClickListener(R.id.btn_del, view -> present.delOrder(data.getOrderNum()));
    }

    /**
     * Picks the icon by order type: 0 gets the word-document icon and 1 the picture icon, and any
     * other type leaves whatever image the view already holds.
     */
    private void setOrderIco(ImageView ivIco, MyOrder data) {
        switch (data.getOrderType()) {
            case 0:
                ivIco.setImageResource(R.mipmap.ico_order_word);
                break;
            case 1:
                ivIco.setImageResource(R.mipmap.ico_order_pic);
                break;
        }
    }

    /**
     * Applies the same bindings as setHasFinishedView to the paid layout: fetch code, status-gated
     * refund button, and detail and delete taps.
     */
    private void setHasPayView(ViewHolder holder, final MyOrder data) {
        ImageView ivIco = holder.getView(R.id.iv_order_ico);
        setOrderIco(ivIco, data);
        TextView tvOrderNO = holder.getView(R.id.tv_order_no);
        TextView tvTakeFile_code = holder.getView(R.id.tv_take_file_code);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvState = holder.getView(R.id.tv_state);
        TextView tvTime = holder.getView(R.id.tv_time);

        ImageView ivApplyRefund = holder.getView(R.id.iv_apply_refund);
        int orderState = data.getOrderStatus();
        if (orderState == 1 || orderState == 4 || orderState == 7) {
            ivApplyRefund.setVisibility(View.VISIBLE);
        } else {
            ivApplyRefund.setVisibility(View.INVISIBLE);
        }

        tvOrderNO.setText(data.getOrderNum());
        tvTakeFile_code.setText(data.getFetchCode());
        tvPrice.setText(mContext.getString(R.string.pic_item_detail, data.getTotalAmount()));
        tvState.setText(getOrderState(data.getOrderStatus()));
        tvTime.setText(data.getOrderTime());
        holder.setOnClickListener(R.id.iv_apply_refund, view -> {
            Intent intent = new Intent(mContext, RefundActivity.class);
            intent.putExtra("orderState", data.getOrderStatus());
            intent.putExtra("no", data.getOrderNum());
            intent.putExtra("price", data.getTotalAmount());
            mContext.startActivity(intent);
        });
        holder.setOnClickListener(R.id.iv_show_order_detail, view -> mContext.startActivity(new Intent(mContext,
                OrderDetailActivity.class).putExtra("no", data.getOrderNum())));
        holder.setOnClickListener(R.id.btn_del, view -> present.delOrder(data.getOrderNum()));
    }

    /**
     * Maps a status code to a localized label, e.g. 6 gives the tuikuanzhong string and 8 gives
     * print_ing; codes with no case, such as 5 or any negative, return the empty string, so the
     * state view shows nothing.
     */
    private String getOrderState(int state) {
        String res = "";
        switch (state) {
            case 0:
                res = mContext.getString(R.string.not_pay);
                break;
            case 1:
                res = mContext.getString(R.string.has_pay);
                break;
            case 2:
                res = mContext.getString(R.string.apply_refund);
                break;
            case 3:
                res = mContext.getString(R.string.has_close);
                break;
            case 4:
                res = mContext.getString(R.string.has_finish);
                break;
            case 6:
                res = mContext.getString(R.string.tuikuanzhong);
                break;
            case 7:
                res = mContext.getString(R.string.print_failed);
                break;
            case 8:
                res = mContext.getString(R.string.print_ing);
                break;
        }
        return res;
    }
}
