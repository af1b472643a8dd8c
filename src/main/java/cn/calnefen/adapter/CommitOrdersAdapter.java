/*
 * Lists the files of an order in a RecyclerView, with every row in one of two layouts fixed at
 * construction: pictures or documents. Each row is bound from a PlanFileBean and lets the user
 * change the copy count, toggle selection or delete the file. Count changes and deletions go to
 * CommitOrderPresent.editPFInfo with the row position, while the bean and the label are updated at
 * once. Selection changes flip the bean's checked flag and call Refresh.refreshTotalPrice. Two
 * helpers sum the checked beans, as copies for pictures or as pages times copies for documents,
 * and block an add or a selection that would pass 6 or 30.
 */
package cn.calnefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.model.bean.PlanFileBean;
import cn.calnefen.present.CommitOrderPresent;
import cn.calnefen.ui.activity.ShowImageActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommitOrdersAdapter extends RecyclerView.Adapter<CommitOrdersAdapter.ViewHolder> {

    Context context;
    List<PlanFileBean> data;
    /**
     * Compared against the two row layout ids in both create and bind, so one adapter instance
     * shows only one kind of row.
     */
    int layout;
    /**
     * Called after every selection toggle, once the bean's checked flag is already set, so the
     * total is computed from the new state.
     */
    Refresh refresh;
    /**
     * Receives every count change and deletion; the adapter itself never removes a row from data.
     */
    CommitOrderPresent present;


    /**
     * Implemented by the screen that shows the order total and called after each selection change.
     */
    public interface Refresh{
        void refreshTotalPrice();
    }

    public CommitOrdersAdapter(Context context, List<PlanFileBean> data, int layout,CommitOrderPresent present,Refresh refresh) {
        this.context = context;
        this.data = data;
        this.layout = layout;
        this.present=present;
        this.refresh = refresh;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout given at construction picks the holder: ViewHolder for pictures, or
        // ViewHolder2 for documents, which also looks up the document root view.
        if (layout == R.layout.item_commit_order){
            return new ViewHolder(LayoutInflater.from(context).inflate(layout,null));
        }else if(layout ==R.layout.item_commit_doc_order){
            return new ViewHolder2(LayoutInflater.from(context).inflate(layout,null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (layout == R.layout.item_commit_order){
            // Loads the thumbnail from the file URL; tapping it opens ShowImageActivity with the
            // same URL as the "url" extra.
            Glide.with(context)
                    .load(data.get(position).getFileUrl())
                    .into(holder.ivItem);
            holder.ivItem.setOnClickListener(view -> {
                context.startActivity(new Intent(context, ShowImageActivity.class).putExtra("url", data.get(position).getFileUrl()));
            });

            holder.tvItemName.setText(data.get(position).getTypeName());
            holder.tvItemPrice.setText(context.getString(R.string.pic_item_detail,""+ data.get(position).getUnitPrice()));
            holder.tvCount.setText(""+ data.get(position).getPrintNum());
            // Exactly one of the two marks is visible, and the row tap below reads imgSelect to
            // learn the current state, so both must stay in step with the bean.
            holder.imgSelect.setVisibility(data.get(position).getChecked() ? View.VISIBLE : View.GONE);
            holder.imgUnselect.setVisibility(data.get(position).getChecked() ? View.GONE : View.VISIBLE);
            holder.ivAdd.setOnClickListener(view -> {
                // Example: if the checked rows hold 5 copies in total, one more is allowed, making
                // 6; at 6 the add is refused with a message. Only checked rows are summed, whether
                // or not this row is checked.
                if (checkMostNum(true, position)){
                    String printNum = ""+(data.get(position).getPrintNum()+1);
                    // Sends the file id, type "2", the new count as text, true for an increase and
                    // the position; the bean and the label change right away without waiting for
                    // the presenter.
                    present.editPFInfo(data.get(position).getFileId(),"2",printNum,true,position);
                    data.get(position).setPrintNum(Integer.parseInt(printNum));
                    holder.tvCount.setText(printNum);
                }else{
                    ((BaseActivity) context).showMessage(context.getString(R.string.most_print_pic));
                }

            });

            holder.ivDel.setOnClickListener(view -> {
                int count = data.get(position).getPrintNum();
                // The count cannot drop below 1 here: at 1 the tap does nothing and shows no
                // message, and removal goes through btnDel instead.
                if (count>1){
                    String printNum = ""+(count-1);
                    present.editPFInfo(data.get(position).getFileId(),"2",printNum,false,position);
                    data.get(position).setPrintNum(Integer.parseInt(printNum));
                    holder.tvCount.setText(printNum);
                }

            });

            holder.layRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check mark, bound from bean.getChecked(), decides which way the tap
                    // toggles. Unchecking is always allowed. Checking is allowed only if
                    // this item's copies still fit the limit.
                    if(holder.imgSelect.getVisibility()== View.VISIBLE){
                        // The flag is set before refreshTotalPrice so that the recomputed total
                        // sees the change.
                        data.get(position).setChecked(false);
                        holder.imgSelect.setVisibility(View.GONE);
                        holder.imgUnselect.setVisibility(View.VISIBLE);
                        refresh.refreshTotalPrice();
                    }else if (selectCheckedMostNum(true,position)){
                        data.get(position).setChecked(true);
                        holder.imgSelect.setVisibility(View.VISIBLE);
                        holder.imgUnselect.setVisibility(View.GONE);
                        refresh.refreshTotalPrice();
                    }else{
                        ((BaseActivity) context).showMessage(context.getString(R.string.most_print_pic));
                    }

                }
            });

            // a print count of "0" with type "1" removes the file
            holder.btnDel.setOnClickListener(view -> {
                present.editPFInfo(data.get(position).getFileId(),"1","0",false,position);

            });

        }else if(layout ==R.layout.item_commit_doc_order){
            // The suffix picks the icon; any other suffix leaves ivItem as it was.
            switch (data.get(position).getFileSuffix()){
                case "docx":case "doc":
                    holder.ivItem.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_doc));
                    break;
                case "ppt":case "pptx":
                    holder.ivItem.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_ppt));
                    break;
                case "pdf":
                    holder.ivItem.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pdf));
                    break;
            }
            holder.tvItemName.setText(data.get(position).getFileName());
            // The detail line is formatted from the type name, the page count and the unit price.
            holder.tvItemPrice.setText(context.getString(R.string.doc_item_detail,data.get(position).getTypeName(),""+ data.get(position).getPrintPage(),""+ data.get(position).getUnitPrice()));

            holder.tvCount.setText(""+ data.get(position).getPrintNum());
            holder.imgSelect.setVisibility(data.get(position).getChecked() ? View.VISIBLE : View.GONE);
            holder.imgUnselect.setVisibility(data.get(position).getChecked() ? View.GONE : View.VISIBLE);
            holder.ivAdd.setOnClickListener(view -> {
                if (checkMostNum(false, position)){
                    // Reads the count from the label rather than the bean; the bind and both
                    // buttons always set the two together, so they agree.
                    String printNum = ""+((Integer.parseInt(holder.tvCount.getText().toString()))+1);
                    present.editPFInfo(data.get(position).getFileId(),"2",printNum,true,position);
                    data.get(position).setPrintNum(Integer.parseInt(printNum));
                    holder.tvCount.setText(printNum);
                }else{
                    ((BaseActivity) context).showMessage(context.getString(R.string.most_print_doc));
                }

            });
            holder.ivDel.setOnClickListener(view -> {
                int count = data.get(position).getPrintNum();
                // Same floor of one copy as for pictures.
                if (count>1){
                    String printNum = ""+(count-1);
                    present.editPFInfo(data.get(position).getFileId(),"2",printNum,false,position);
                    data.get(position).setPrintNum(Integer.parseInt(printNum));
                    holder.tvCount.setText(printNum);
                }
            });
            holder.layRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(holder.imgSelect.getVisibility()== View.VISIBLE){
                        data.get(position).setChecked(false);
                        holder.imgSelect.setVisibility(View.GONE);
                        holder.imgUnselect.setVisibility(View.VISIBLE);
                        refresh.refreshTotalPrice();
                    }else if (selectCheckedMostNum(false,position)){
                        data.get(position).setChecked(true);
                        holder.imgSelect.setVisibility(View.VISIBLE);
                        holder.imgUnselect.setVisibility(View.GONE);
                        refresh.refreshTotalPrice();
                    }else{
                        ((BaseActivity) context).showMessage(context.getString(R.string.most_print_doc));
                    }

                }
            });
            holder.btnDel.setOnClickListener(view -> {
                present.editPFInfo(data.get(position).getFileId(),"1","0",false,position);
            });
        }

    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list reference instead of copying it, then redraws all rows; later edits from
     * the rows go to this new list.
     */
    public void refresh(List<PlanFileBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the rows edit in place, so the checked flags and counts set by the
     * buttons are visible to the caller.
     */
    public List<PlanFileBean> getData() {
        return data;
    }

    /**
     * Holds the picture row's views, looked up by id; onBindViewHolder uses these fields for both
     * row kinds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public View layRoot;
        public View rlSelect;
        public ImageView ivItem;
        public TextView tvItemName;
        public TextView tvItemPrice;
        public ImageView ivAdd;
        public TextView tvCount;
        public ImageView ivDel;
        public View vBottomLine;
        public ImageView imgSelect;
        public ImageView imgUnselect;
        public Button btnDel;


        public ViewHolder(View itemView) {
            super(itemView);
            layRoot = itemView.findViewById(R.id.lay_item_root);
            rlSelect = itemView.findViewById(R.id.rl_select);
            ivItem = itemView.findViewById(R.id.iv_item);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            ivAdd = itemView.findViewById(R.id.iv_add);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivDel = itemView.findViewById(R.id.iv_del);
            vBottomLine = itemView.findViewById(R.id.v_bottom_line);
            imgSelect = itemView.findViewById(R.id.img_select);
            imgUnselect = itemView.findViewById(R.id.img_unselect);
            btnDel = itemView.findViewById(R.id.btn_del);
        }
    }


    class ViewHolder2 extends ViewHolder{

        public View rlSelect;
        public ImageView ivItem;
        public TextView tvItemName;
        public TextView tvItemPrice;
        public ImageView ivAdd;
        public TextView tvCount;
        public ImageView ivDel;
        public ImageView imgSelect;
        public ImageView imgUnselect;
        public Button btnDel;

        public ViewHolder2(View itemView) {
            // super fills the inherited fields from the same ids, and those inherited fields are
            // what onBindViewHolder reads, since it takes a ViewHolder.
            super(itemView);
            // the document layout uses a different root id; this sets the inherited field
            layRoot = itemView.findViewById(R.id.rl_lay_root);
            rlSelect = itemView.findViewById(R.id.rl_select);
            ivItem = itemView.findViewById(R.id.iv_item);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            ivAdd = itemView.findViewById(R.id.iv_add);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivDel = itemView.findViewById(R.id.iv_del);
            imgSelect = itemView.findViewById(R.id.img_select);
            imgUnselect = itemView.findViewById(R.id.img_unselect);
            btnDel = itemView.findViewById(R.id.btn_del);
        }
    }

    // whether the item at position can be selected: at most 6 pictures or 30 document pages in total
    private Boolean selectCheckedMostNum(Boolean isPic,int position){

        int planChildNum = 0;
        Boolean isMost;
        if (isPic){
            // Called only for an unchecked row, so this row's own copies are not in this sum and
            // are added once below.
            for (PlanFileBean bean : data) {
                if(bean.getChecked()){
                    planChildNum+=bean.getPrintNum();
                }
            }
            // Example: checked rows with 4 copies plus this row's 2 give 6, which passes; with 3
            // copies the sum is 7 and the selection is refused.
            if(planChildNum+data.get(position).getPrintNum()>6){
                isMost = false;
            }else{
                isMost = true;
            }
        }else{
            for (PlanFileBean bean : data) {
                if(bean.getChecked()){
                    planChildNum+=(bean.getPrintPage()*bean.getPrintNum());
                }
            }
            int planChildPageNum = data.get(position).getPrintPage();
            // Example: 24 checked pages plus a 3-page document at 2 copies give 30, which passes;
            // a 4-page one gives 32 and fails.
            if(planChildNum+planChildPageNum*data.get(position).getPrintNum()>30){
                isMost = false;
            }else{
                isMost = true;
            }
        }
        return isMost;
    }
    // whether one more copy of the item at position keeps the selected items within 6 pictures
    // or 30 document pages
    private Boolean checkMostNum(Boolean isPic,int position){
        int planChildNum = 0;
        Boolean isMost;
        if (isPic){
            for (PlanFileBean bean : data) {
                if(bean.getChecked()){
                    planChildNum+=bean.getPrintNum();
                }
            }
            // The check runs before the add, so the limit is reached at 6 rather than exceeded,
            // which leaves room for exactly one more copy.
            if(planChildNum>=6){
                isMost = false;
            }else{
                isMost = true;
            }
        }else{
            for (PlanFileBean bean : data) {
                if(bean.getChecked()){
                    planChildNum+=(bean.getPrintPage()*bean.getPrintNum());
                }
            }
            // The same rule for documents, counted in pages times copies. A copy of a checked
            // document adds all its pages: at 20 checked pages a 10-page one still fits, an
            // 11-page one does not. An unchecked one may be added while the total is under 30.
            int addPage = data.get(position).getChecked() ? data.get(position).getPrintPage() : 1;
            if(planChildNum+addPage>30){
                isMost = false;
            }else{
                isMost = true;
            }
        }
        return isMost;
    }
}
