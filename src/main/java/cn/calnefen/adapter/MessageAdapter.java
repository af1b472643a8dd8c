/*
 * Lists messages through CommonAdapter, each with a type label, its content and its creation time.
 */
package cn.calnefen.adapter;

import android.content.Context;

import cn.calnefen.R;
import cn.calnefen.model.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends CommonAdapter<MessageBean> {
    public MessageAdapter(Context context, List<MessageBean> data) {
        super(context, data, R.layout.item_message);
    }

    @Override
    public void convert(int position, ViewHolder helper, MessageBean item) {
        // Only type "2" gets the first label; every other type value gets the second.
        if(item.getType().equals("2")){
            helper.setText(R.id.tv_type,"活动消息");
        }else{
            helper.setText(R.id.tv_type,"系统消息");
        }
        helper.setText(R.id.textView,item.getContent());
        helper.setText(R.id.tv_time,item.getCreateTime());
    }
}
