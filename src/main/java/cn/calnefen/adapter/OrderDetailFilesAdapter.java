/*
 * Binds each file line of an order's detail: either a tappable picture or the file name, then its
 * print type with copy count and its unit price.
 */
package cn.calnefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calnefen.R;
import cn.calnefen.model.bean.OrderDetailsBean;
import cn.calnefen.ui.activity.ShowImageActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class OrderDetailFilesAdapter extends CommonAdapter<OrderDetailsBean.FileListBean> {

    /**
     * Null when built with the two-argument constructor, which then always shows file names
     * because "1".equals(null) is false.
     */
    private String orderType;

    public OrderDetailFilesAdapter(Context context, List<OrderDetailsBean.FileListBean> datas, String orderType) {
        super(context, datas, R.layout.item_order_file_detail);
        this.orderType = orderType;
    }

    public OrderDetailFilesAdapter(Context context, List<OrderDetailsBean.FileListBean> datas) {
        super(context, datas, R.layout.item_order_file_detail);
    }

    @Override
    public void convert(int position, ViewHolder helper, final OrderDetailsBean.FileListBean item) {
        TextView tvFileName = helper.getView(R.id.tv_file_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvPrice = helper.getView(R.id.tv_price);
        ImageView imageView = helper.getView(R.id.iv_image);
        // Order type "1" shows the picture instead of the file name
        if ("1".equals(orderType)) {
            imageView.setVisibility(View.VISIBLE);
            tvFileName.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            tvFileName.setVisibility(View.VISIBLE);
        }
        // The image is loaded and its tap listener set whatever the visibility, but a GONE view
        // receives no taps; a tap opens ShowImageActivity with the file path as "url".
        Glide.with(mContext).load(item.getFilePath()).into(imageView);
        imageView.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, ShowImageActivity.class)
                .putExtra("url", item.getFilePath())));
        tvFileName.setText(item.getFileName());
        // E.g. type name A4 with num 2 shows "A4×2份", and a unit price of 0.5 shows "￥0.5".
        tvNum.setText(item.getTypeName() + "×" + item.getNum() + "份");
        tvPrice.setText("￥" + item.getUnitPrice());
    }
}
