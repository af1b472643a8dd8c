/*
 * Lists stored files with name and modification time, plus an icon chosen from the file's
 * extension string.
 */
package cn.calnefen.adapter;

import android.content.Context;

import cn.calnefen.R;
import cn.calnefen.model.bean.FileBean;

import java.util.List;

public class OpenDBFilesAdapter extends CommonAdapter<FileBean> {
    public OpenDBFilesAdapter(Context context, List<FileBean> datas) {
        super(context, datas, R.layout.item_open_files);
    }

    @Override
    public void convert(int position, ViewHolder holder, FileBean data) {
        holder.setText(R.id.tv_name, data.getFileName());
        holder.setText(R.id.tv_time, data.getModifyTime());
        // doc/docx, ppt/pptx and pdf each get an icon, and any other type keeps the view's
        // previous image; getFileType must not be null, because a String switch throws
        // NullPointerException on null.
        switch (data.getFileType()) {
            case "doc":
            case "docx":
                holder.setImageResource(R.id.iv_ico, R.mipmap.icon_doc);
                break;
            case "ppt":
            case "pptx":
                holder.setImageResource(R.id.iv_ico, R.mipmap.icon_ppt);
                break;
            case "pdf":
                holder.setImageResource(R.id.iv_ico, R.mipmap.icon_pdf);
                break;
        }
    }
}
