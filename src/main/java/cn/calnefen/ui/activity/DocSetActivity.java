/*
 * Collects print settings for the document file passed as the "path" extra and hands them to a
 * DocSetPresent for upload. The screen shows the file name and swaps a preview image as the indent
 * choice changes. On the commit button it turns the two radio groups' checked ids into string
 * codes and passes them to uploadFile. When the presenter reports success through uploadSuc,
 * CommitDocOrderActivity is started.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.model.bean.UploadFileBean;
import cn.calnefen.present.DocSetPresent;
import cn.calnefen.ui.activity.view.DocSetView;

import com.bumptech.glide.Glide;

import java.io.File;

public class DocSetActivity extends MvpActivity<DocSetPresent> implements DocSetView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.tv_doc_name)
    TextView tvDocName;
    @Bind(R.id.rb_single)
    RadioButton rbSingle;
    @Bind(R.id.rb_double)
    RadioButton rbDouble;
    @Bind(R.id.rg_print_type)
    RadioGroup rgPrintType;
    @Bind(R.id.tv_doc_indent)
    TextView tvDocIndent;
    @Bind(R.id.rb_indent_1)
    RadioButton rbIndent1;
    @Bind(R.id.rb_indent_2)
    RadioButton rbIndent2;
    @Bind(R.id.rb_indent_4)
    RadioButton rbIndent4;
    @Bind(R.id.rg_doc_indent)
    RadioGroup rgDocIndent;
    @Bind(R.id.tv_indent_style)
    TextView tvIndentStyle;
    @Bind(R.id.iv_indent)
    ImageView ivIndent;
    @Bind(R.id.btn_commit_order)
    Button btnCommitOrder;
    String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doc_set;
    }

    @Override
    protected DocSetPresent createPresenter() {
        return new DocSetPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds this activity to the application-wide activity list kept by AppContext.
        AppContext.getInstance().addActivityLinkedList(this);
        path = getIntent().getStringExtra("path");
        tvTitle.setText(getString(R.string.doc_set));
        File file = new File(path);
        tvDocName.setText(file.getName());
        // Shows the one-page preview at start, matching the "1" that commitFile uses as its
        // zoomPage default.
        Glide.with(this).load(R.mipmap.icon_page_1).into(ivIndent);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(view -> finish());
        // Only btnCommitOrder is routed to onClick, and only rgDocIndent gets a change listener.
        // rgPrintType has no listener and is read only when committing.
        setOnClickListener(btnCommitOrder, this);
        rgDocIndent.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_order:
                commitFile();
                break;
        }
    }

    /**
     * Only the preview picture changes here. The chosen value is not stored; commitFile reads
     * rgDocIndent again.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_indent_1://每页纸数
                Glide.with(this).load(R.mipmap.icon_page_1).into(ivIndent);
                break;
            case R.id.rb_indent_2:
                Glide.with(this).load(R.mipmap.icon_page_2).into(ivIndent);
                break;
            case R.id.rb_indent_4:
                Glide.with(this).load(R.mipmap.icon_page_4).into(ivIndent);
                break;
            case R.id.rb_indent_8:
                Glide.with(this).load(R.mipmap.icon_page_8).into(ivIndent);
                break;
        }
    }

    private void commitFile() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, so the initial values stay
        // in force. With no selection in either group, the upload uses layoutType "7" and zoomPage
        // "1".
        String layoutType = "7";//打印排版方式（7：单面，8：双面）
        switch (rgPrintType.getCheckedRadioButtonId()) {
            case R.id.rb_single:
                layoutType = "7";
                break;
            case R.id.rb_double:
                layoutType = "8";
                break;
        }
        String zoomPage = "1";//几版打一张
        switch (rgDocIndent.getCheckedRadioButtonId()) {
            case R.id.rb_indent_1:
                zoomPage = "1";
                break;
            case R.id.rb_indent_2:
                zoomPage = "2";
                break;
            case R.id.rb_indent_4:
                zoomPage = "4";
                break;
            case R.id.rb_indent_8:
                zoomPage = "8";
                break;
        }
        // Example: with rb_double and rb_indent_4 checked, this sends (path, "8", "4").
        mPresenter.uploadFile(path, layoutType, zoomPage);
    }

    @Override
    public void uploadSuc(UploadFileBean model) {
        // Opens the order screen with no extras and leaves this activity open. The returned model
        // is not passed on.
        startActivity(new Intent(this, CommitDocOrderActivity.class));
    }
}
