/*
 * Hosts an Index2Fragment, given "isMain" false in its arguments, under a toolbar titled for
 * uploading. A helper icon opens a bottom dialog, and choosing an entry there dismisses the dialog
 * and passes the entry's string to AppUtils.call. initView registers the activity with AppContext
 * and places the fragment, while initEvent wires back navigation and the icon.
 */
package cn.calnefen.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.ui.fragment.Index2Fragment;
import cn.calnefen.utils.AppUtils;
import cn.calnefen.widget.ServerHelperDialog;

public class PrintBySelfActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_ico)
    ImageView ivIco;
    @Bind(R.id.fm_print)
    FrameLayout mFmPrint;

    /**
     * Created on the first icon tap and reused afterwards, so its setup and callback are made only
     * once.
     */
    ServerHelperDialog serverDailog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_by_self;
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds this activity to AppContext's linked list of activities before the screen is built.
        AppContext.getInstance().addActivityLinkedList(this);
        tvTitle.setText(getString(R.string.i_want_upload));
        ivIco.setImageDrawable(getResources().getDrawable(R.mipmap.ico_helper));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Index2Fragment index2Fragment=new Index2Fragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isMain",false);
        index2Fragment.setArguments(bundle);
        // The fragment goes into the fm_print container, so that id must exist in
        // activity_print_by_self. After a recreation the manager has restored the earlier one
        // there, with its arguments, and no second one is added.
        if (fm.findFragmentById(R.id.fm_print) == null) {
            transaction.add(R.id.fm_print, index2Fragment);
        }
        // Commit runs even when nothing was added, in which case the transaction is empty.
        transaction.commit();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ico_go_back));
        toolbar.setNavigationOnClickListener((view) -> finish());
        ivIco.setOnClickListener((view) -> showServerDialog());
    }

    private void showServerDialog() {
        if (serverDailog == null) {
            serverDailog = new ServerHelperDialog(this, R.style.dialog);
            // Back also dismisses it, besides the toCancel callback.
            serverDailog.setCancelable(true);
            Window dialog = serverDailog.getWindow();
            dialog.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lay = dialog.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Stretches the dialog to the full display width in pixels, while the gravity set
            // above pins it to the bottom edge.
            lay.width = dm.widthPixels;
            serverDailog.setServerClickCallBack(new ServerHelperDialog.ServerClickCallBack() {
                @Override
                public void clickServer(String no) {
                    // Closes the dialog first, then dials the chosen string with this activity as
                    // context.
                    serverDailog.dismiss();
                    AppUtils.call(PrintBySelfActivity.this, no);
                }

                @Override
                public void toCancel() {
                    serverDailog.dismiss();
                }
            });
        }
        // Shown on every tap, whether the dialog was just built or is being reused.
        serverDailog.show();
    }
}
