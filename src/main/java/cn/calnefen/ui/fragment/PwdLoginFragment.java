/*
 * Account-and-password login screen. Clicks are routed through onClick: the login button checks
 * the two fields and hands them to LoginPresent, and the two links open registration and password
 * recovery. The presenter reports back through the LoginView methods, where loginSuc stores the
 * user and token and replaces the login screen with the main one. sendCodeSuc stays empty because
 * this flow sends no code.
 */
package cn.calnefen.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 账号密码登录
 */
public class PwdLoginFragment extends MvpFragment<LoginPresent> implements LoginView, View.OnClickListener {

    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_pwd)
    EditText etPwd;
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
        return R.layout.fragment_pwd_login;
    }

    @Override
    public void loginSuc(PersonalBean loginBean) {
        // The user goes to the app-wide holder and the token to preferences under "user_token",
        // which persist across restarts.
        AppContext.getInstance().saveLoginUser(loginBean);
        PreferenceUtils.getInstance(getActivity()).saveParam("user_token", loginBean.getLoginToken());
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host activity removes the login screen, so Back from MainActivity does not
        // return here.
        getActivity().finish();
    }

    /**
     * 密码登录不发送验证码
     */
    @Override
    public void sendCodeSuc() {
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // All three views share this fragment as their listener, and onClick tells them apart by
        // view id.
        setOnClickListener(btnLogin, this);
        setOnClickListener(tvRegister, this);
        setOnClickListener(tvFindPwd, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login: // 密码登录
                doLogin();
                break;
            case R.id.tv_register: // 注册
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.tv_find_pwd: // 找回登录密码
                startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    private void doLogin() {
        // Both values are trimmed, so input of only spaces counts as empty, and spaces at either
        // end of a password are dropped before sending.
        String account = etAccount.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            showMessage(R.string.account_or_pass_not_null);
        } else {
            // The second argument is the fixed string "pwd" and the fourth is an empty string.
            presenter.login(account, "pwd", pwd, "");
        }
    }
}
