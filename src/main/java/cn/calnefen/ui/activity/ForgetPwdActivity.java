/*
 * Password-reset screen: the user enters a phone number, a verification code and a new password.
 * Each input is checked on the device before the presenter is asked to send a code or change the
 * password. The presenter reports success through sendCodeSuc and changePwdSuc. A successful send
 * starts a 60-second countdown on the send button. Its subscription is shared between time60 and
 * onDestroy, so at most one countdown runs and none outlives the screen.
 */
package cn.calnefen.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.present.ForgetPwdPresent;
import cn.calnefen.ui.activity.view.ForgetPwdView;
import cn.calnefen.utils.FormatCheckUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends MvpActivity<ForgetPwdPresent> implements ForgetPwdView, View.OnClickListener {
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
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    PersonalBean personalBean;
    /**
     * The current countdown, or null before the first code is sent.
     */
    Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected ForgetPwdPresent createPresenter() {
        return new ForgetPwdPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.forget_pwd));
    }

    @Override
    protected void initData() {
        super.initData();
        personalBean = AppContext.getInstance().getAppUser();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOnClickListener(btnSendCode, this);
        setOnClickListener(btnSure, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                sendVerifyCode();
                break;
            case R.id.btn_sure:
                doChangePwd();
                break;
        }
    }

    /**
     * The checks run in a fixed order: blank fields first, then phone format, then password
     * length. Only the first failing check is shown, and the presenter is called only when all of
     * them pass.
     */
    private void doChangePwd() {
        String phone = etPhone.getText().toString();
        String code = etVerifyCode.getText().toString();
        String pwd = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.please_input_phone));
        } else if (TextUtils.isEmpty(code)) {
            showMessage(getString(R.string.please_input_verify_code));
        } else if (TextUtils.isEmpty(pwd)) {
            showMessage(getString(R.string.please_input_pwd));
        } else if (!FormatCheckUtils.checkMobileNumberValid(phone)) {
            showMessage(getString(R.string.please_input_right_phone));
        } else if (pwd.length() < 6 || pwd.length() > 18) {
            showMessage(getString(R.string.please_input_right_size_pwd));
        } else {
            mPresenter.changePwd(phone, code, pwd);
        }
    }

    /**
     * Only checks that the phone field is not empty. The phone format is checked only when the
     * password is changed.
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
     * Starts or restarts the countdown shown on the send-code button.
     */
    private void time60() {
        // The button stays disabled for the whole countdown.
        btnSendCode.setEnabled(false);
        // A second send answered before the first countdown ends stops that countdown first.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // interval emits 0, 1, 2, … once per second starting at once, and takeWhile lets through
        // the values 0 to 60, which is 61 ticks. Counting happens on the io scheduler, and the
        // button is updated on the main thread.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(aLong -> aLong < 61)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Tick 0 shows "60S" and tick 59 shows "1S". Tick 60 is the last one: it
                    // re-enables the button and restores its normal label.
                    if (aLong == 60) {
                        btnSendCode.setEnabled(true);
                        btnSendCode.setText(getString(R.string.get_verify_code));
                    } else {
                        btnSendCode.setText(String.valueOf(60 - aLong) + "S");
                    }
                });
    }


    @Override
    public void sendCodeSuc() {
        btnSendCode.setEnabled(false);
        time60();

    }

    @Override
    public void changePwdSuc() {
        showMessage(getString(R.string.change_pwd_suc));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running, so its main-thread callback does not touch the
        // button after the screen is destroyed.
        if (subscription != null) subscription.unsubscribe();
    }
}
