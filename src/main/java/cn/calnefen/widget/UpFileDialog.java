/*
 * Shows a file-type picker from view_upfile with doc, pdf and ppt rows and a cancel button.
 * onClick maps each row to the TypeDOC, TypePDF or TypePPT code and hands it to an UpFileCallBack.
 * Touching outside the inner container dismisses the dialog, while touches on the container are
 * consumed there.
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
 * @description: 上传文件类型
 */

public class UpFileDialog extends Dialog implements View.OnClickListener {
    public static final int TypeDOC = 1;
    public static final int TypePDF = 2;
    public static final int TypePPT = 3;
    /**
     * Must be set before any tap, because onClick calls it without a null check.
     */
    private UpFileCallBack mBack;

    public UpFileDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.view_upfile);

        findViewById(R.id.ll_doc).setOnClickListener(this);
        findViewById(R.id.ll_pdf).setOnClickListener(this);
        findViewById(R.id.ll_ppt).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        // 点击外部区域关闭弹框，内容区域拦截触摸
        findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismissing through an outside touch does not call toCancel.
                dismiss();
                return true;
            }
        });
        findViewById(R.id.container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consuming touches here keeps those on the content from reaching the root
                // listener that dismisses.
                return true;
            }
        });
    }

    @Override
    public void show() {
        // Set on every show, before the window appears, so the entry animation applies.
        getWindow().setWindowAnimations(R.style.pickerview_dialogAnim);
        super.show();
    }


    public void setUpFileCallBack(UpFileCallBack callBack) {
        mBack = callBack;
    }

    /**
     * Row taps do not dismiss the dialog; the callback decides whether to close it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                mBack.toCancel();
                break;
            case R.id.ll_doc:
                mBack.selectFileType(UpFileDialog.TypeDOC);
                break;
            case R.id.ll_pdf:
                mBack.selectFileType(UpFileDialog.TypePDF);

                break;
            case R.id.ll_ppt:
                mBack.selectFileType(UpFileDialog.TypePPT);
                break;

        }
    }

    public interface UpFileCallBack {
        public void selectFileType(int typeFile);

        public void toCancel();
    }
}
