/*
 * Account security screen whose only action is a row that opens ChangePwdActivity; the toolbar's
 * navigation button closes the screen. The activity is its own click listener and dispatches on
 * the clicked view's id.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;

/**
 * 账户安全界面
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.tv_change_pwd)
    View tvChangePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.account_safe));

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        // With this activity registered, taps on the change-password row reach onClick below with
        // the tv_change_pwd id.
        setOnClickListener(tvChangePwd, this);
    }

    @Override
    public void onClick(View view) {
        // Any id other than tv_change_pwd falls through the switch and has no effect.
        switch (view.getId()) {
            case R.id.tv_change_pwd:
                //跳转到更改密码界面
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
        }
    }
}
