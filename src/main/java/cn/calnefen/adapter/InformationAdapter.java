/*
 * Shows information entries as title and time rows through CommonAdapter, and opens an entry's URL
 * in WebViewActivity when its row is tapped.
 */
package cn.calnefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.calnefen.R;
import cn.calnefen.model.bean.InformationBean;
import cn.calnefen.ui.activity.WebViewActivity;

import java.util.List;

public class InformationAdapter extends CommonAdapter<InformationBean> {
    public InformationAdapter(Context context, List<InformationBean> data) {
        super(context, data, R.layout.item_information);
    }

    @Override
    public void convert(int position, ViewHolder helper, final InformationBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTitle.setText(item.getConName());
        tvTime.setText(item.getDateTime());
        // The listener sits on the whole row rather than the title, and it passes the entry's URL
        // as the "url" extra.
        helper.setOnClickListener(R.id.ll_information, view -> {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", item.getConUrl()));
        });
    }
}
