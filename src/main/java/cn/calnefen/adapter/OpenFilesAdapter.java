/*
 * Lists added files with name and time, plus an icon chosen from a numeric file type.
 */
package cn.calnefen.adapter;

import android.content.Context;

import cn.calnefen.R;
import cn.calnefen.model.bean.AddFileInfo;

import java.util.List;

public class OpenFilesAdapter extends CommonAdapter<AddFileInfo> {

    public OpenFilesAdapter(Context context, List<AddFileInfo> datas) {
        super(context, datas, R.layout.item_open_files);
    }

    @Override
    public void convert(int position, ViewHolder holder, AddFileInfo data) {
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_time, data.getTime());
        // Codes map 1 to doc, 2 to pdf and 3 to ppt, an order different from the extension-based
        // mapping, and any other code leaves the icon unchanged.
        switch (data.getFileType()) {
            case 1:
                holder.setImageResource(R.id.iv_ico, R.mipmap.icon_doc);
                break;
            case 2:
                holder.setImageResource(R.id.iv_ico, R.mipmap.icon_pdf);
                break;
            case 3:
                holder.setImageResource(R.id.iv_ico, R.mipmap.icon_ppt);
                break;
        }
    }
}
