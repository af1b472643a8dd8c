/*
 * Waits two seconds on a Handler, then opens either the first-run guide or the main screen,
 * choosing by the stored "is_first" flag. The flag defaults to true, so a fresh install sees the
 * guide. Both targets get "checkUpdate" set to true, and the welcome screen finishes itself after
 * starting either one.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.os.Handler;

import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.utils.PreferenceUtils;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        // The flag is read once, before the delay, and the posted task uses that captured value.
        boolean is_first = PreferenceUtils.getInstance(this).getBooleanParam("is_first", true);
        new Handler().postDelayed(() -> {
            // Back during the wait has closed the app, which stays closed.
            if (isFinishing()) {
                return;
            }
            if (is_first) {
                startActivity(new Intent(this, SplashActivity.class).putExtra("checkUpdate",true));
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class).putExtra("checkUpdate",true));
                finish();
            }
        }, 2000);
    }
}
