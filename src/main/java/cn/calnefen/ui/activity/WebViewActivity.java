/*
 * Shows the web page whose address arrives in the intent extra "url", under a toolbar with a title
 * line. The title starts as a fixed string and is replaced by the page's own title once the
 * WebView reports one. The toolbar's navigation button closes the screen.
 */
package cn.calnefen.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;

/**
 * 网页界面：显示 extra "url" 指向的页面（资讯详情）
 */
public class WebViewActivity extends BaseActivity {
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
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        super.initView();
        // 页面标题到达前先显示固定标题
        tvTitle.setText(getString(R.string.web_view_title));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // This closes the whole screen at once rather than stepping back through the page history.
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty or null title is skipped, so the fixed title stays instead of going
                // blank.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
