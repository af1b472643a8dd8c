/*
 * About screen that shows a title, closes when the toolbar's navigation button is pressed, and
 * loads an HTML page into a WebView. Its views are the @Bind fields, filled by the matching
 * ViewBinder.
 */
package cn.calnefen.ui.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.model.api.RetrofitClient;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.webview)
    WebView webview;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.about_us));

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The page address is the base URL with assets/about.html appended by plain string
        // concatenation. The base URL therefore has to end with a slash to form a proper path.
        webview.loadUrl(RetrofitClient.getBaseUrl() + "assets/about.html");
    }
}
