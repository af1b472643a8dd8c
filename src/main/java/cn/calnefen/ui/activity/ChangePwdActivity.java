/*
 * Lets the user held by AppContext change their password with a verification code sent to their
 * mobile number. The send button asks the presenter for a code, and the presenter's success
 * callback starts a countdown that keeps the button disabled. The confirm button validates the
 * three input fields and passes the mobile number, code and new password to the presenter; its
 * success callback shows a message and closes the screen. The user record is read once in
 * initData, and both actions do nothing if it is null.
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
import cn.calnefen.present.ChangePwdPresent;
import cn.calnefen.ui.activity.view.ChangePwdView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangePwdActivity extends MvpActivity<ChangePwdPresent> implements ChangePwdView , View.OnClickListener{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_repeat_new_pwd)
    EditText etRepeatNewPwd;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.btn_sure)
    Button btnSure;

    /**
     * Read from AppContext in initData. Its mobile number is the target of both the code request
     * and the password change.
     */
    PersonalBean personalBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected ChangePwdPresent createPresenter() {
        return new ChangePwdPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.change_pwd));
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
        setOnClickListener(btnSure,this);
        setOnClickListener(btnSendCode,this);
    }

    @Override
    protected void initData() {
        super.initData();
        personalBean = AppContext.getInstance().getAppUser();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_send_code:
                sendCode();
                break;
            case R.id.btn_sure:
                doChangePwd();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. Code, password and repeat
     * must be non-empty, the password must be 6 to 18 characters inclusive, and both passwords
     * must match. For example, a 5-character password is rejected even when the repeat matches,
     * while an 18-character one passes.
     */
    private void doChangePwd() {
        String code = etVerifyCode.getText().toString();
        String pwd = etNewPwd.getText().toString();
        String repeatPwd = etRepeatNewPwd.getText().toString();
        if (TextUtils.isEmpty(code)){
            showMessage(getString(R.string.please_input_verify_code));
        }else if (TextUtils.isEmpty(pwd)){
            showMessage(getString(R.string.please_input_pwd));
        }else if (TextUtils.isEmpty(repeatPwd)){
            showMessage(getString(R.string.please_repeat_set_pwd));
        }else if (pwd.length()<6 || pwd.length() > 18){
            showMessage(getString(R.string.please_input_right_size_pwd));
        }else if (!pwd.equals(repeatPwd)){
            showMessage(getString(R.string.pwd_not_same));
        }else {
            if (personalBean!=null){
                mPresenter.changePwd(personalBean.getMobile(),code,pwd);
            }
        }
    }

    private void sendCode() {
        // Disabled before the request is made. It is turned back on only at the end of the
        // countdown that sendCodeSuc starts.
        btnSendCode.setEnabled(false);
        if (personalBean!=null){
            mPresenter.sendVerifyCode(personalBean.getMobile());
        }
    }

    @Override
    public void sendCodeSuc() {
        time60();
    }

    @Override
    public void changePwdSuc() {
        showMessage(getString(R.string.change_pwd_suc));
        finish();
    }

    Subscription subscription;
    // 60-second countdown on the send-code button, re-enabling it at the end
    private void time60 (){
        btnSendCode.setEnabled(false);
        // interval(0, 1s) emits 0 at once and then 1, 2, ... each second, and takeWhile stops
        // after 60, so 61 ticks arrive on the main thread. Tick 0 shows 60S, tick 59 shows 1S, and
        // tick 60 restores the button.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return aLong < 61;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong == 60){
                            btnSendCode.setEnabled(true);
                            btnSendCode.setText(getString(R.string.get_verify_code));
                        }else{
                            btnSendCode.setText(String.valueOf(60-aLong)+"S");
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so ticks no longer touch the button after the activity is destroyed.
        // The field is null if no code was ever sent successfully.
        if (subscription!=null){
            subscription.unsubscribe();
        }
    }
}
