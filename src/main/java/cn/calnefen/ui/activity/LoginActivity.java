/*
 * Shows a login screen with two tabs, password login and verification-code login, on a ViewPager
 * of two fragments, plus an underline view that slides beneath the active tab. initView sizes the
 * underline to half the screen width, initData builds the pager, and initEvent wires the tab taps
 * and the toolbar. Taps, swipes and the page listener share screenW1_2 and reset the tab colors
 * through initTextColor. Page 0 maps to the password tab and page 1 to the code tab throughout.
 * When started with isTokenInvalid, leaving the screen reopens MainActivity with checkUpdate set.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.adapter.MyViewPagerFragmentAdapter;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.ui.fragment.PwdLoginFragment;
import cn.calnefen.ui.fragment.VerifyCodeLoginFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @Bind(R.id.tv_code_login)
    TextView tvCodeLogin;
    @Bind(R.id.v_bottom_line)
    View vBottomLine;
    @Bind(R.id.vp_login)
    ViewPager vpLogin;

    List<Fragment> datas;
    MyViewPagerFragmentAdapter adapter;

    /**
     * Half the screen width in pixels: both the underline's width and how far it moves per page.
     * It stays 0 until initLine runs.
     */
    int screenW1_2;
    PwdLoginFragment pwdFragment;
    VerifyCodeLoginFragment codeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.login));
        initLine();
    }

    private void initLine() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a screen 1080 pixels wide this gives 540, so the line covers one tab and sits at 0
        // for page 0 and at 540 for page 1.
        screenW1_2 = dm.widthPixels / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vBottomLine.getLayoutParams();
        params.width = screenW1_2;
        // Margins are zeroed so that setTranslationX alone decides where the line sits.
        params.setMargins(0, 0, 0, 0);
        vBottomLine.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        super.initData();
        initViewPager();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // MainActivity sets isTokenInvalid when a TokenInvalid event arrives. In that case leaving
        // here starts MainActivity again with checkUpdate before this activity finishes.
        // onBackPressed applies the same rule.
        toolbar.setNavigationOnClickListener(view -> {
            if (getIntent().getBooleanExtra("isTokenInvalid", false)) {
                startActivity(new Intent(this, MainActivity.class).putExtra("checkUpdate", true));
            }
            finish();
        });
        setOnClickListener(tvPwdLogin, this);
        setOnClickListener(tvCodeLogin, this);
    }

    private void initViewPager() {
        datas = new ArrayList<>();
        pwdFragment = new PwdLoginFragment();
        codeFragment = new VerifyCodeLoginFragment();
        // Insertion order fixes the page indexes, 0 for the password fragment and 1 for the code
        // fragment, which onClick and onPageSelected rely on.
        datas.add(pwdFragment);
        datas.add(codeFragment);
        adapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(),datas);
        vpLogin.setAdapter(adapter);
        vpLogin.setCurrentItem(0);
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        vpLogin.setOffscreenPageLimit(3);
        vpLogin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // isAnim is true only while the user drags, and pos is the last selected page.
            private boolean isAnim = false;
            private int pos = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The line follows the finger: at position 0 with offset 0.25 and a half width of
                // 540 it moves to 135. Zero offsets are skipped, and so are scrolls with no drag,
                // such as the smooth scroll from setCurrentItem.
                if (isAnim && positionOffset != 0)
                    vBottomLine.setTranslationX(screenW1_2 * position + screenW1_2 * positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                vBottomLine.setTranslationX(screenW1_2 * position);
                // A swipe highlights its tab as a tap does.
                initTextColor();
                (position == 0 ? tvPwdLogin : tvCodeLogin).setTextColor(getResources().getColor(R.color.app_color));
                // Kept so that onPageScrollStateChanged can snap the line to this page when a drag
                // settles or stops.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once settling starts, the line snaps to the last selected page instead of
                // tracking the offset.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isAnim = true;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    isAnim = false;
                    vBottomLine.setTranslationX(pos * screenW1_2);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    vBottomLine.setTranslationX(pos * screenW1_2);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        initTextColor();
        switch (view.getId()) {
            case R.id.tv_pwd_login:
                tvPwdLogin.setTextColor(getResources().getColor(R.color.app_color));
                // When the page changes, ViewPager calls onPageSelected, which moves the line.
                // Without a drag, onPageScrolled does not track the scroll.
                vpLogin.setCurrentItem(0);
                break;
            case R.id.tv_code_login:
                tvCodeLogin.setTextColor(getResources().getColor(R.color.app_color));
                vpLogin.setCurrentItem(1);
                break;
        }
    }

    private void initTextColor() {
        tvPwdLogin.setTextColor(getResources().getColor(R.color.gray));
        tvCodeLogin.setTextColor(getResources().getColor(R.color.gray));
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar navigation listener. Without the extra, the activity just
        // finishes.
        if (getIntent().getBooleanExtra("isTokenInvalid", false)) {
            startActivity(new Intent(this, MainActivity.class).putExtra("checkUpdate", true));
        }
        finish();
    }
}
