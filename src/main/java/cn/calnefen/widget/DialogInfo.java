/*
 * Builds and shows custom Android dialogs from layout resources: a one-button notice, a two-button
 * choice, a two-button choice with a text field, and a caller-supplied view sized to a fraction of
 * the screen width. All of them share the single Dialog held in pd, so hiddleDialog and
 * CanceledOnTouchOutside act on whichever dialog was built last. The constructor creates the first
 * Dialog and records the default display. The builders that inflate layouts cast the stored
 * Context to Activity, so it must be one or a ClassCastException is thrown.
 */
package cn.calnefen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.calnefen.R;

/**
 * @description: 实现弹框提示
 */

public class DialogInfo {

    /**
     * twoChoiceDialog, inputTwoChoiceDialog and showCustomeDialog replace this with a new Dialog
     * on every call, while getSureDialog reuses it.
     */
    private Dialog pd;
    private Context mContext;
    private Display display;

    public Dialog getPd() {
        return pd;
    }

    public void setPd(Dialog pd) {
        this.pd = pd;
    }

    public DialogInfo(Context context) {
        this.mContext=context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // No initializer sets pd before this point, so a Dialog is created on each construction.
        if (pd == null) {
            pd = new Dialog(context, R.style.dialog);
        }

    }


    /**
     * Applies only to the current pd, so a later builder that creates a new Dialog does not carry
     * this setting over.
     */
    public void CanceledOnTouchOutside(boolean flag) {
        pd.setCanceledOnTouchOutside(flag);
    }

    /**
     * Dismisses only the dialog currently held in pd.
     */
    public void hiddleDialog() {
        pd.dismiss();

    }
    /**
     * Passes a null listener, so the button only dismisses.
     */
    public void getSureDialog(String title,String btnText) {
        getSureDialog( title, btnText,null);
    }

    public void getSureDialog(String titleStr,String buttonStr,final View.OnClickListener listener) {
        if (pd == null) {
            pd = new Dialog(mContext, R.style.dialog);
        }
        //设置自定义的对话框
        View dialogView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.dialog_sure, null);
        // Inflating with a null parent drops the layout root's own params, so the width is set
        // here to the display width read in the constructor, with the height wrapping the content.
        dialogView.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // 获取自定义Dialog布局中的控件
        TextView dialog_content = dialogView.findViewById(R.id.dialog_content);
        Button dialog_confirm = dialogView.findViewById(R.id.dialog_confirm);

        dialog_content.setText(titleStr);
        dialog_confirm.setText(buttonStr);

        // 定义自定义布局中控件的监听器
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is already closed by the time listener runs.
                pd.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        // 添加自定义布局到对话框
        pd.setContentView(dialogView);
        //显示对话框
        pd.show();
    }


    /**
     * Neither button dismisses the dialog, so onclick must call hiddleDialog itself, and it must
     * be non-null before any tap. The title row is hidden when title is null or empty, and a null
     * lt or rt keeps the layout's own button text.
     */
    public void twoChoiceDialog(String title, String content, String lt, String rt,
                                final TwoLayoutOnclick onclick) {
        pd = new Dialog(mContext, R.style.dialog);
        //设置自定义的对话框
        View dialogView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.dialog_cancel_see, null);
        dialogView.setVisibility(View.VISIBLE);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.txt);
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        // 获取自定义Dialog布局中的控件

        final Button left = dialogView.findViewById(R.id.btn_left);
        if (lt != null) {
            left.setText(lt);
        }
        final Button right = dialogView.findViewById(R.id.btn_right);
        if (rt != null) {
            right.setText(rt);
        }

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick.left(left);

            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This variant has no input field, so right always receives null as its string.
                onclick.right(right, null);

            }
        });

        // 添加自定义布局到对话框
        pd.setContentView(dialogView);
        //显示对话框
        pd.show();
    }


    /**
     * Follows the same flow as twoChoiceDialog, but t fills the txt view, input pre-fills the
     * EditText and right receives the field's text. No title row is hidden here.
     */
    public void inputTwoChoiceDialog(String t, String input, String lt, String rx,
                                     final TwoLayoutOnclick onclick) {
        pd = new Dialog(mContext, R.style.dialog);
        //设置自定义的对话框
        View dialogView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.dialog_input, null);
        dialogView.setVisibility(View.VISIBLE);
        TextView title = dialogView.findViewById(R.id.txt);
        title.setText(t);
        final EditText etInput = dialogView.findViewById(R.id.et_input);
        etInput.setText(input);

        final Button left = dialogView.findViewById(R.id.btn_left);
        if (lt != null) {
            left.setText(lt);
        }
        final Button right = dialogView.findViewById(R.id.btn_right);
        if (rx != null) {
            right.setText(rx);
        }

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick.left(left);

            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so edits made after opening are included, and an emptied
                // field yields "".
                onclick.right(right, etInput.getText().toString());

            }
        });

        // 添加自定义布局到对话框
        pd.setContentView(dialogView);
        //显示对话框
        pd.show();
    }


    /**
     * Callback for the two-button builders: left gets the left Button, and right gets the right
     * Button plus the input text or null.
     */
    public interface TwoLayoutOnclick {
        void left(View v);

        void right(View v, String str);
    }


    /**
     * context supplies the screen size and must be an Activity, while the Dialog itself is built
     * on mContext.
     */
    public void showCustomeDialog(Context context,View view,double scale)
    {
        pd = new Dialog(mContext, R.style.dialog);
        pd.setContentView(view);

        Window window =  pd.getWindow();
        // 居中显示
        window.setGravity(Gravity.CENTER);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        android.view.WindowManager.LayoutParams p =  window.getAttributes(); // 获取对话框当前的参数值
        // The cast truncates, so a 720-pixel-wide screen with scale 0.5 gives a width of 360.
        p.width = (int) (d.getWidth() * scale); // 宽度按屏幕宽度的比例设置
        window.setAttributes(p);

        //显示对话框
        pd.show();
    }

}
