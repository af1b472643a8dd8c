/*
 * First-run guide that turns three bundled images into Uris and pages through them in a ViewPager.
 * The pager's adapter also receives the indicator row and the login button, and it listens for
 * page changes. Tapping that button records that the guide has been seen. It then opens the main
 * screen with an update check requested and closes the guide.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.adapter.MyPagerAdapter;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.utils.PreferenceUtils;
import cn.calnefen.utils.UriUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.vp_splash)
    ViewPager vpSplash;
    @Bind(R.id.ll_point)
    LinearLayout llPoint;
    private List<Uri> splashList;
    private MyPagerAdapter mPagerAdapter;
    @Bind(R.id.iv_login)
    ImageView mIvLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        splashList = new ArrayList<>();
        // The login button starts hidden; it is passed to the adapter along with the indicator
        // row.
        mIvLogin.setVisibility(View.GONE);
        splashList.add(UriUtils.draw2Uri(this, R.mipmap.splash_1));
        splashList.add(UriUtils.draw2Uri(this, R.mipmap.splash_2));
        splashList.add(UriUtils.draw2Uri(this, R.mipmap.splash_3));
        mPagerAdapter = new MyPagerAdapter(this, splashList, llPoint, mIvLogin);
        vpSplash.setAdapter(mPagerAdapter);
        // The adapter also serves as the page-change listener, so it is told of every page switch.
        vpSplash.setOnPageChangeListener(mPagerAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mIvLogin.setOnClickListener(v -> {
            // Storing false under "is_first" makes the welcome screen go straight to the main
            // screen on later launches.
            PreferenceUtils.getInstance(this).saveParam("is_first", false);
            startActivity(new Intent(this, MainActivity.class).putExtra("checkUpdate", true));
            finish();
        });
    }
}
