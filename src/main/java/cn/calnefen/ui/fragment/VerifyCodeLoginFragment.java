/*
 * Logs a user in with a phone number and a one-time code. Clicks are routed through onClick: the
 * send button asks the presenter to text a code to the typed phone, and the login button passes
 * account and code to presenter.login. The presenter reports back through sendCodeSuc, which
 * starts a 60-second countdown on the send button. It also calls loginSuc, which stores the user
 * and its token, opens MainActivity and finishes the host activity. The countdown subscription is
 * kept in a field so a later countdown or onDestroy can cancel it.
 */
package cn.calnefen.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.MvpFragment;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.present.LoginPresent;
import cn.calnefen.ui.activity.ForgetPwdActivity;
import cn.calnefen.ui.activity.MainActivity;
import cn.calnefen.ui.activity.RegisterActivity;
import cn.calnefen.ui.fragment.view.LoginView;
import cn.calnefen.utils.PreferenceUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyCodeLoginFragment extends MvpFragment<LoginPresent> implements LoginView, View.OnClickListener {


    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_find_pwd)
    TextView tvFindPwd;

    @Override
    protected LoginPresent createPresenter() {
        return new LoginPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_code_login;
    }

    @Override
    public void loginSuc(PersonalBean loginBean) {
        AppContext.getInstance().saveLoginUser(loginBean);
        // Besides the app-wide login user, the login token is saved under the preference key
        // "user_token".
        PreferenceUtils.getInstance(getActivity()).saveParam("user_token", loginBean.getLoginToken());
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host activity removes the login screen, so back from MainActivity does not
        // return to it.
        getActivity().finish();
    }

    @Override
    public void sendCodeSuc() {
        btnSendCode.setEnabled(false);
        // 验证码倒计时60秒
        time60();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setOnClickListener(btnSendCode, this);
        setOnClickListener(btnLogin, this);
        setOnClickListener(tvRegister, this);
        setOnClickListener(tvFindPwd, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code: // 点击获取验证码
                sendCode();
                break;
            case R.id.btn_login: // 验证码登录
                doLogin();
                break;
            case R.id.tv_register: // 注册
                startActivity(new Intent(getActivity(),RegisterActivity.class));
                break;
            case R.id.tv_find_pwd: // 找回登录密码
                startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        String phone = etAccount.getText().toString();
        // Only emptiness is checked, and the phone is sent untrimmed, unlike the account in
        // doLogin.
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.please_input_phone));
        } else {
            presenter.sendVerifyCode(phone);
        }
    }

    private void doLogin() {
        String account = etAccount.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(account)) {
            showMessage(R.string.account_or_pass_not_null);
        } else {
            // Every code login passes the fixed values "code" and "" in the second and third
            // positions, with the typed account first and the code last.
            presenter.login(account, "code", "", code);
        }
    }
    Subscription subscription;
    /**
     * 验证码60秒倒计时
     */
    private void time60() {
        btnSendCode.setEnabled(false);
        // A second send answered before the first countdown ends stops that countdown first.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // interval emits 0, 1, 2 and so on, one second apart, starting at once, and takeWhile ends
        // the stream after tick 60, giving 61 ticks. Tick 0 shows "60S" and tick 59 shows "1S".
        // Tick 60 re-enables the button and restores its label. Ticks are timed on an io thread
        // but handled on the main thread, because they change the button.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(aLong -> aLong < 61)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong == 60) {
                        btnSendCode.setEnabled(true);
                        btnSendCode.setText(getString(R.string.get_verify_code));
                    } else {
                        btnSendCode.setText((60 - aLong) + "S");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stopping the countdown here keeps further ticks from touching the button after the
        // fragment is destroyed.
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
