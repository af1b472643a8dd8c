/*
 * Wraps a non-cancelable Dialog that shows the view_progress layout with an optional message, and
 * show, dismiss and isShowing forward to it.
 */
package cn.calnefen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calnefen.R;

public class LoadingDialog {

    private Dialog loadingDialog;

    public LoadingDialog(Context context ,String msg){
        View v = LayoutInflater.from(context).inflate(R.layout.view_progress, null);

        LinearLayout layout = v.findViewById(R.id.dialog_view);
        TextView tvMsg = v.findViewById(R.id.tv_msg);
        // Only null hides the message; an empty string leaves an empty visible view.
        if (msg == null){
            tvMsg.setVisibility(View.GONE);
        }else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }


        loadingDialog = new Dialog(context, R.style.loadingDialog);
        // Neither the back key nor an outside touch closes it, so callers must call dismiss.
        loadingDialog.setCancelable(false);

        // Only the dialog_view layout from the inflated tree becomes the content, stretched to
        // fill the dialog window.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }



    public void show(){
        loadingDialog.show();
    }

    public void dismiss(){
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public boolean isShowing(){
        return loadingDialog.isShowing();
    }

}
