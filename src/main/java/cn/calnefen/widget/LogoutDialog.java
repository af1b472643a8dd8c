/*
 * Shows a logout confirmation dialog from R.layout.dialog_logout and passes both buttons to the
 * LoginOutCallBack given to setLoginOutCallBack. A touch that lands on the root view closes the
 * dialog directly. Touches on the content container are consumed, so taps inside the panel do not
 * close it. show sets the window animation before the dialog appears.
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
 * @description: 退出登录弹框
 */

public class LogoutDialog extends Dialog implements View.OnClickListener {
    private LoginOutCallBack mBack;

    public LogoutDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_logout);

        findViewById(R.id.btn_login_out).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        // 点击外部区域关闭弹框，内容区域拦截触摸
        findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closing by a touch outside does not call toCancel.
                dismiss();
                return true;
            }
        });
        // Returning true consumes every touch on the content panel. When the panel sits inside
        // root, those touches are then not passed up to root's dismissing listener.
        findViewById(R.id.container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    @Override
    public void show() {
        // Set on every show, and before super.show, so that the entering transition already uses
        // this animation.
        getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);
        super.show();
    }

    public void setLoginOutCallBack(LoginOutCallBack callBack) {
        mBack = callBack;
    }

    /**
     * mBack must be set before any click. Neither button closes the dialog itself; the callback
     * dismisses it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_out:
                mBack.loginOut();
                break;
            case R.id.cancel:
                mBack.toCancel();
                break;
        }
    }

    public interface LoginOutCallBack {
        public void loginOut();

        public void toCancel();
    }
}
