/*
 * Shows a picture-source dialog from R.layout.dialog_select_pic and forwards its take-photo, album
 * and cancel buttons to the OnSelectListener given to setOnSelectListener. A touch on the root
 * view closes the dialog directly, and that path bypasses the listener. The content container
 * consumes its own touches, so taps inside the panel do not close it. show sets the slide
 * animation on the window before super.show displays the dialog.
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
 * @description: 选择图片来源弹框：拍照或从相册选择
 */

public class SelectPicDialog extends Dialog implements View.OnClickListener {
    private OnSelectListener mListener;

    public SelectPicDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_select_pic);

        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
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
        // Returning true consumes every touch on the panel. When the panel sits inside root, those
        // touches then do not reach root's listener, which dismisses the dialog.
        findViewById(R.id.container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    @Override
    public void show() {
        // Set before super.show on every call, so that the entering transition already uses this
        // animation.
        getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);
        super.show();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * mListener must be set before any click. No choice closes the dialog itself; the listener
     * dismisses it.
     */
    @Override
    public void onClick(View view) {
        // Any other clicked id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_take_photo:
                mListener.toPaiZhao();
                break;
            case R.id.btn_album:
                mListener.toAlbum();
                break;
            case R.id.cancel:
                mListener.toCancel();
                break;
        }
    }

    public interface OnSelectListener {
        /**
         * 拍照
         */
        public void toPaiZhao();

        /**
         * 从相册选择
         */
        public void toAlbum();

        public void toCancel();
    }
}
