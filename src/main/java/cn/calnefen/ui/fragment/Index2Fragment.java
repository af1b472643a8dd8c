/*
 * Shows the upload screen, with a picture button, a document button and a helper icon in the
 * toolbar; ButterKnife fills the @Bind fields, and the class overrides the MvpFragment hooks
 * initView, initEvent and initData. A tap on the picture button starts PrintPicBySelfActivity
 * through startActivityWithLogin. A tap on the document button sends a logged-out user to
 * LoginActivity. Otherwise it asks for storage write permission and then shows a bottom dialog for
 * choosing a file type. The chosen type opens OpenFileActivity for a result under SELECT_FILE, and
 * onActivityResult forwards the returned "filePath" extra to DocSetActivity. The helper icon opens
 * a bottom dialog that dials the tapped number through AppUtils.call.
 */
package cn.calnefen.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.MvpFragment;
import cn.calnefen.present.Index2Present;
import cn.calnefen.ui.activity.DocSetActivity;
import cn.calnefen.ui.activity.LoginActivity;
import cn.calnefen.ui.activity.OpenFileActivity;
import cn.calnefen.ui.activity.PrintPicBySelfActivity;
import cn.calnefen.ui.fragment.view.Index2View;
import cn.calnefen.utils.AppUtils;
import cn.calnefen.widget.ServerHelperDialog;
import cn.calnefen.widget.UpFileDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

public class Index2Fragment extends MvpFragment<Index2Present> implements Index2View, View.OnClickListener {

    private static final String TAG = Index2Fragment.class.getSimpleName();
    @Bind(R.id.iv_upload_pic)
    ImageView ivUploadPic;
    @Bind(R.id.iv_upload_doc)
    ImageView ivUploadDoc;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_ico)
    ImageView ivIco;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.textView5)
    TextView mTextView5;
    @Bind(R.id.tv_details)
    TextView mTvDetails;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;

    /**
     * Both dialogs are built on first use and then kept, so their window setup and callbacks are
     * installed once per fragment instance.
     */
    ServerHelperDialog serverDailog;
    UpFileDialog upFileDailog;

    /**
     * Gives the MvpFragment base a new Index2Present each time it is called.
     */
    @Override
    protected Index2Present createPresenter() {
        return new Index2Present();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index2;
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment must be created with an arguments Bundle, or this call throws; if the
        // "isMain" key is missing it defaults to false, which hides mLlRoot with GONE so it takes
        // no space.
        boolean isMain = getArguments().getBoolean("isMain", false);
        if(isMain){
            mLlRoot.setVisibility(View.VISIBLE);
        }else{
            mLlRoot.setVisibility(View.GONE);
        }
        tvTitle.setText(getString(R.string.i_want_upload));
        // A null navigation icon removes the toolbar's navigation button; the icon set next is the
        // one wired to the service dialog in initEvent.
        toolbar.setNavigationIcon(null);
        ivIco.setImageDrawable(getResources().getDrawable(R.mipmap.ico_helper));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // All three clickable views are routed to this fragment's onClick, which dispatches on the
        // view id.
        setOnClickListener(ivIco, this);
        setOnClickListener(ivUploadPic, this);
        setOnClickListener(ivUploadDoc, this);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_pic://本地上传图片
                // This branch does no user check of its own before calling startActivityWithLogin,
                // unlike the document branch below.
                startActivityWithLogin(getActivity(), new Intent(getActivity(), PrintPicBySelfActivity.class));
                break;
            case R.id.iv_upload_doc://本地上传文档
                // A null app user is treated as logged out: LoginActivity opens and no permission
                // request is made.
                if(AppContext.getInstance().getAppUser() == null){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    // The file-type dialog appears only after WRITE_EXTERNAL_STORAGE is granted;
                    // if it is denied, a message asks the user to enable storage permission and
                    // nothing else happens.
                    RxPermissions.getInstance(getActivity())
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    showUpFileDialog();
                                } else {
                                    showMessage("请开启存储相关权限");
                                }
                            });
                }
                break;
            case R.id.iv_ico://客服
                showServerDialog();
                break;
        }
    }

    //显示客服电话弹窗
    private void showServerDialog() {
        // Only the first call builds and configures the dialog; later taps just show the cached
        // instance again.
        if (serverDailog == null) {
            //1.得到载体
            serverDailog = new ServerHelperDialog(getActivity(), R.style.dialog);
            serverDailog.setCancelable(true);
            //2.得到Dialog的window窗口
            Window dialog = serverDailog.getWindow();
            //3.给窗口设置好格式(从底部弹出)
            dialog.setGravity(Gravity.BOTTOM);
            //4.设置全屏
            WindowManager.LayoutParams lay = dialog.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Setting the width to the display's pixel width makes the bottom-anchored dialog span
            // the whole screen.
            lay.width = dm.widthPixels;

            // The dialog is dismissed before dialing, so it is already closing when AppUtils.call
            // acts on the tapped number.
            serverDailog.setServerClickCallBack(new ServerHelperDialog.ServerClickCallBack() {
                @Override
                public void clickServer(String no) {
                    serverDailog.dismiss();
                    AppUtils.call(getActivity(), no);
                }

                @Override
                public void toCancel() {
                    serverDailog.dismiss();
                }
            });
        }
        serverDailog.show();

    }
    
    //显示上传文件类型弹窗
    private void showUpFileDialog() {
        // This uses the same one-time build, bottom gravity and full-screen width as the service
        // dialog.
        if (upFileDailog == null) {
            //1.得到载体
            upFileDailog = new UpFileDialog(getActivity(), R.style.dialog);
            upFileDailog.setCancelable(true);
            //2.得到Dialog的window窗口
            Window dialog = upFileDailog.getWindow();
            //3.给窗口设置好格式(从底部弹出)
            dialog.setGravity(Gravity.BOTTOM);
            //4.设置全屏
            WindowManager.LayoutParams lay = dialog.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            lay.width = dm.widthPixels;

            upFileDailog.setUpFileCallBack(new UpFileDialog.UpFileCallBack() {
                @Override
                public void selectFileType(int fileType) {
                    // TypeDOC, TypePDF and TypePPT open the same picker and differ only in the
                    // "fileType" extra. Any other value just closes the dialog.
                    upFileDailog.dismiss();
                    switch (fileType) {
                        case UpFileDialog.TypeDOC:
                            // All three types use the SELECT_FILE request code, so
                            // onActivityResult handles a returned document the same way whatever
                            // type was picked.
                            startActivityForResult(new Intent(getActivity(), OpenFileActivity.class).putExtra("fileType",1),SELECT_FILE);
                            break;
                        case UpFileDialog.TypePDF:
                            startActivityForResult(new Intent(getActivity(), OpenFileActivity.class).putExtra("fileType",2),SELECT_FILE);
                            break;
                        case UpFileDialog.TypePPT:
                            startActivityForResult(new Intent(getActivity(), OpenFileActivity.class).putExtra("fileType",3),SELECT_FILE);
                            break;
                    }
                }

                @Override
                public void toCancel() {
                    upFileDailog.dismiss();
                }
            });
        }
        upFileDailog.show();

    }

    /**
     * This request code is shared by the OpenFileActivity launches and openFileIntent, and
     * onActivityResult matches on it.
     */
    private static final int SELECT_FILE = 200;

    //打开外部拣选取文件
    private void openFileIntent(String type) {
        // Asks the system chooser for openable content of the given MIME type; the chosen item
        // comes back under SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        //类型
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个需要打印的文件"), SELECT_FILE);
    }

    //接收选择的文件路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, so a cancelled picker or a null data Intent does nothing. If
        // the returning activity did not set "filePath", the null path is still passed on to
        // DocSetActivity.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_FILE:
                    if (data != null) {
                        String path = data.getStringExtra("filePath");
                        startActivity(new Intent(getActivity(), DocSetActivity.class).putExtra("path", path));
                    }
                    break;
                default:
                    break;

            }
        }
    }
}
