/*
 * Registration screen that checks the form locally, then asks RegisterPresent to send a
 * verification code or to create the account. A successful code send disables the send button and
 * runs a once-a-second countdown on it. A successful registration opens LoginActivity and closes
 * this screen. The countdown Subscription is the only shared state: it is replaced on each send
 * and cancelled in onDestroy.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.present.RegisterPresent;
import cn.calnefen.ui.activity.view.RegisterView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册页面
 */
public class RegisterActivity extends MvpActivity<RegisterPresent> implements RegisterView,
        View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_repeat_pwd)
    EditText etRepeatPwd;
    @Bind(R.id.btn_sure)
    Button btnSure;
    /**
     * Current countdown, kept so it can be cancelled before a new one starts or when the screen is
     * destroyed.
     */
    Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresent createPresenter() {
        return new RegisterPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.register));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(v -> finish());
        setOnClickListener(btnSendCode, this);
        setOnClickListener(btnSure, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                sendVerifyCode();
                break;
            case R.id.btn_sure:
                registerUser();
                break;
        }
    }

    /**
     * 注册用户
     */
    private void registerUser() {
        String phone = etPhone.getText().toString();
        String code = etVerifyCode.getText().toString();
        String pwd = etPwd.getText().toString();
        String repeatPwd = etRepeatPwd.getText().toString();
        // Checks run in order and only the first failure is shown. For example, a filled phone
        // with an empty code shows input_verify_code even when both passwords are empty too.
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.please_input_phone));
        } else if (TextUtils.isEmpty(code)){
            showMessage(getString(R.string.input_verify_code));
        } else if (TextUtils.isEmpty(pwd)) {
            showMessage(getString(R.string.please_set_pwd));
        } else if (TextUtils.isEmpty(repeatPwd)) {
            showMessage(getString(R.string.please_repeat_set_pwd));
        } else if (pwd.length() < 6 || pwd.length() > 18) {
            showMessage(getString(R.string.please_input_right_size_pwd));
        } else if (!pwd.equals(repeatPwd)) {
            showMessage(getString(R.string.pwd_not_same));
        } else {
            mPresenter.registerUser(phone, code, pwd);
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.please_input_phone));
        } else {
            mPresenter.sendVerifyCode(phone);
        }
    }

    /**
     * 注册成功
     */
    @Override
    public void registerSuc() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 发送验证码成功
     */
    @Override
    public void sendCodeSuc() {
        btnSendCode.setEnabled(false);
        time60();
    }

    private void time60() {
        btnSendCode.setEnabled(false);
        // A second send answered before the first countdown ends stops that countdown first.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // interval emits 0, 1, 2 and so on, starting at once; takeWhile lets ticks 0 through 60
        // pass and ends the stream at 61. Ticks 0 to 59 show 60S down to 1S, so tick 15 shows 45S.
        // Tick 60 enables the button again and restores its label.
        subscription = Observable.interval(0,
                1, TimeUnit.SECONDS)
                .takeWhile(aLong -> aLong < 61)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong == 60) {
                        btnSendCode.setEnabled(true);
                        btnSendCode.setText(getString(R.string.get_verify_code));
                    } else {
                        btnSendCode.setText(60 - aLong + "S");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update the views of a destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
