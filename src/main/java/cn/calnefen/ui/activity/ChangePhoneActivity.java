/*
 * Screen for moving an account to a new phone number, with inputs for the old number, old
 * password, new number and a verification code. It is an MvpActivity whose presenter is a
 * ChangePhonePresent from createPresenter, and the activity itself implements ChangePhoneView.
 * Clicks are routed through onClick by view id.
 */
package cn.calnefen.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.present.ChangePhonePresent;
import cn.calnefen.ui.activity.view.ChangePhoneView;

/**
 * 更换手机号
 */
public class ChangePhoneActivity extends MvpActivity<ChangePhonePresent> implements ChangePhoneView, View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.et_old_phone)
    EditText etOldPhone;
    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_new_phone)
    EditText etNewPhone;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.btn_sure)
    Button btnSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected ChangePhonePresent createPresenter() {
        return new ChangePhonePresent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.change_phone));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        // Only btnSure is attached to this activity's listener here, through the inherited helper.
        setOnClickListener(btnSure, this);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by the clicked view's id; both button ids are matched, and any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.btn_send_code:
                break;
            case R.id.btn_sure:
                break;
        }
    }
}
