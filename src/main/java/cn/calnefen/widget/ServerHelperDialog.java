/*
 * Shows a dialog built from view_server_helper with three server rows and a cancel button. The
 * dialog's own onClick handles all four and passes each tap to a ServerClickCallBack. A touch on
 * the outer root closes the dialog, while touches on the inner container are consumed there, so
 * only touches outside the content dismiss it. Each show applies the pickerview_dialogAnim window
 * animation first.
 */
package cn.calnefen.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.MotionEvent;
import android.view.View;

import cn.calnefen.R;

/**
 * @description: 服务热问弹框
 */

public class ServerHelperDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Must be set through setServerClickCallBack before a row or cancel is tapped, because onClick
     * calls it without a null check.
     */
    private ServerClickCallBack mBack;
    public static final int SERVER_1=1;
    public static final int SERVER_2=2;
    public static final int SERVER_3=3;

    public ServerHelperDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context=context;
        setContentView(R.layout.view_server_helper);

        findViewById(R.id.ll_server_1).setOnClickListener(this);
        findViewById(R.id.ll_server_2).setOnClickListener(this);
        findViewById(R.id.ll_server_3).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        // 点击外部区域关闭弹框，内容区域拦截触摸
        findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closing this way does not call toCancel; only the cancel button does.
                dismiss();

                return true;
            }
        });
        findViewById(R.id.container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the event, so it never reaches the root listener and the
                // dialog stays open.
                return true;
            }
        });
    }

    @Override
    public void show() {
        getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);
        super.show();
    }

    public void setServerClickCallBack(ServerClickCallBack callBack){
        mBack=callBack;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                mBack.toCancel();
                break;
            case R.id.ll_server_1:
                // Passes the segment after the first full-width colon in the string resource; a
                // resource without that colon makes index 1 throw ArrayIndexOutOfBoundsException.
                mBack.clickServer(context.getString(R.string.server_no_1).split("：")[1]);
                break;
            case R.id.ll_server_2:
                mBack.clickServer(context.getString(R.string.server_no_2).split("：")[1]);

                break;
            case R.id.ll_server_3:
                mBack.clickServer(context.getString(R.string.server_no_3).split("：")[1]);
                break;

        }
    }

    public interface ServerClickCallBack{
        public void clickServer(String no);
        public void toCancel();
    }
}
