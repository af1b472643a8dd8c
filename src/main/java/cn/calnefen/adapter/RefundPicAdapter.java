/*
 * Shows refund proof pictures, one row per path string in the list, using the CommonAdapter row
 * mechanism.
 */
package cn.calnefen.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.calnefen.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 退款凭证图片：显示本地图片路径对应的图片。
 */
public class RefundPicAdapter extends CommonAdapter<String> {

    public RefundPicAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(int position, ViewHolder holder, String item) {
        // The row layout must contain iv_refund_pic; the holder caches the view after the first
        // lookup.
        ImageView ivPic = holder.getView(R.id.iv_refund_pic);
        // item is a local file path; Glide loads a path starting with "/" as a file.
        Glide.with(mContext).load(item).into(ivPic);
    }
}
