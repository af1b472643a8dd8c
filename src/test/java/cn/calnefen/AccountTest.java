/*
 * Drives the account screens under Robolectric: it presses real views, reads toasts and dialogs
 * through shadows, and checks the in-memory user, the saved token and the server's own answers.
 * Each test first builds its state with the base class helpers (register, loggedIn, open,
 * openNext), then acts on the screen and uses waitFor for asynchronous results before asserting.
 * Verification codes are never guessed; they are read back with server.lastCode. The private
 * helpers at the end find a login-page fragment's view, set a field's text by id and read the
 * class of the next started activity.
 */
package cn.calnefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.ui.activity.AccountSafeActivity;
import cn.calnefen.ui.activity.ChangePwdActivity;
import cn.calnefen.ui.activity.ForgetPwdActivity;
import cn.calnefen.ui.activity.LoginActivity;
import cn.calnefen.ui.activity.MainActivity;
import cn.calnefen.ui.activity.RegisterActivity;
import cn.calnefen.ui.fragment.PwdLoginFragment;
import cn.calnefen.ui.fragment.VerifyCodeLoginFragment;
import cn.calnefen.widget.LogoutDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Login by password and by SMS code, register, forgotten and changed password, token expiry, the Me tab. */
public class AccountTest extends AppTestCase {

    @Test
    public void passwordLoginKeepsTheUserAndOpensTheMainScreen() {
        register("13900000002", "secret1");
        LoginActivity login = open(LoginActivity.class);
        View page = page(login, PwdLoginFragment.class);
        type(page, R.id.et_account, "13900000002");
        page.findViewById(R.id.btn_login).performClick();
        // This toast is asserted straight after the click, without waitFor, so the empty-password
        // check must run synchronously on the click.
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());

        logIn(login, "13900000002", "secret1");
        PersonalBean user = AppContext.getInstance().getAppUser();
        assertEquals("13900000002", user.getMobile());
        // The saved preference must hold exactly the token of the in-memory user.
        assertEquals(user.getLoginToken(), preferences().getStringParam("user_token", ""));
        // The direct API call must see the same account, which shows the server accepts the saved
        // login.
        assertEquals("13900000002", api().getPersonalInfo().toBlocking().first().getData().getMobile());
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCodeLoginSendsBackTheCodeTheServerSent() {
        register("13900000003", "secret1");
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tv_code_login).performClick();
        View page = page(login, VerifyCodeLoginFragment.class);
        type(page, R.id.et_account, "13900000003");
        page.findViewById(R.id.btn_send_code).performClick();
        // Waits until the server has recorded a code for this number and type before reading it.
        waitFor(() -> server.lastCode("13900000003", "S002") != null);
        String code = server.lastCode("13900000003", "S002");

        // Picks a code that must differ from the real one: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        type(page, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave nobody logged in.
        assertNull(AppContext.getInstance().getAppUser());

        type(page, R.id.et_verify_code, code);
        page.findViewById(R.id.btn_login).performClick();
        waitFor(() -> AppContext.getInstance().getAppUser() != null);
        assertEquals("13900000003", AppContext.getInstance().getAppUser().getMobile());
        assertEquals(AppContext.getInstance().getAppUser().getLoginToken(), preferences().getStringParam("user_token", ""));
        // After the accepted login, lastCode returns null, so the code was consumed.
        assertNull(server.lastCode("13900000003", "S002"));
        assertEquals(MainActivity.class.getName(), nextStarted(login));
    }

    @Test
    public void registeredUserLogsInWithTheNewPassword() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        View screen = register.getWindow().getDecorView();
        type(screen, R.id.et_phone, "13900000004");
        screen.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> server.lastCode("13900000004", "S001") != null);
        type(screen, R.id.et_verify_code, server.lastCode("13900000004", "S001"));
        type(screen, R.id.et_pwd, "newpass1");
        // The repeat field differs on purpose, so the first press must fail with
        // R.string.pwd_not_same.
        type(screen, R.id.et_repeat_pwd, "newpass2");
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals(register.getString(R.string.pwd_not_same), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_repeat_pwd, "newpass1");
        screen.findViewById(R.id.btn_sure).performClick();
        // Success shows only as the register screen finishing. openNext then returns the activity
        // it started, and the cast fails unless that is LoginActivity.
        waitFor(register::isFinishing);
        LoginActivity login = (LoginActivity) openNext(register);
        logIn(login, "13900000004", "newpass1");
        assertEquals("13900000004", AppContext.getInstance().getAppUser().getMobile());
    }

    @Test
    public void forgottenPasswordIsResetThenUsedToLogIn() throws Exception {
        register("13900000005", "secret1");
        LoginActivity login = open(LoginActivity.class);
        page(login, PwdLoginFragment.class).findViewById(R.id.tv_find_pwd).performClick();
        ForgetPwdActivity forget = (ForgetPwdActivity) openNext(login);
        View screen = forget.getWindow().getDecorView();
        // This number has ten digits, one short, and the form must reject it even though the other
        // fields are filled.
        type(screen, R.id.et_phone, "1390000005");
        type(screen, R.id.et_verify_code, "123456");
        type(screen, R.id.et_new_pwd, "reset12");
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals(forget.getString(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_phone, "13900000005");
        // A real code is requested only after the valid number is entered. It then replaces the
        // 123456 typed earlier.
        screen.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> server.lastCode("13900000005", "S003") != null);
        type(screen, R.id.et_verify_code, server.lastCode("13900000005", "S003"));
        screen.findViewById(R.id.btn_sure).performClick();
        waitFor(forget::isFinishing);
        assertEquals(forget.getString(R.string.change_pwd_suc), ShadowToast.getTextOfLatestToast());

        // The original login screen is reused, and its password page now takes the reset password.
        logIn(login, "13900000005", "reset12");
        assertEquals("13900000005", AppContext.getInstance().getAppUser().getMobile());
    }

    @Test
    public void loggedInUserChangesThePasswordFromAccountSafety() throws Exception {
        loggedIn("13900000006");
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        safe.findViewById(R.id.tv_change_pwd).performClick();
        ChangePwdActivity change = (ChangePwdActivity) openNext(safe);
        View screen = change.getWindow().getDecorView();
        // No phone is typed here. The code is requested for the logged-in number, which is why
        // lastCode is read for 13900000006.
        screen.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> server.lastCode("13900000006", "S003") != null);
        type(screen, R.id.et_verify_code, server.lastCode("13900000006", "S003"));
        // A three-character password must be refused with please_input_right_size_pwd before any
        // change happens.
        type(screen, R.id.et_new_pwd, "abc");
        type(screen, R.id.et_repeat_new_pwd, "abc");
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals(change.getString(R.string.please_input_right_size_pwd), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_new_pwd, "changed1");
        type(screen, R.id.et_repeat_new_pwd, "changed1");
        screen.findViewById(R.id.btn_sure).performClick();
        waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.change_pwd_suc), ShadowToast.getTextOfLatestToast());
        // Checked against the API directly: the new password gets 200, while the earlier password
        // secret1 is refused with 400.
        assertEquals(200, api().toLogin("13900000006", "pwd", "changed1", "").toBlocking().first().getCode());
        assertEquals(400, api().toLogin("13900000006", "pwd", "secret1", "").toBlocking().first().getCode());
    }

    @Test
    public void expiredTokenClearsTheUserAndOpensLogin() {
        loggedIn("13900000007");
        api().loginOut().toBlocking().first(); // the server ends the session; the app still holds it
        MainActivity main = open(MainActivity.class);
        // ll_index3 opens the Me tab. tv_go_out brings up the LogoutDialog, whose logout button
        // then uses the token that the server has already ended.
        main.findViewById(R.id.ll_index3).performClick();
        main.findViewById(R.id.tv_go_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login_out).performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // At this point the toast has shown but the user is still set. It is cleared only by the
        // delayed work run below.
        assertNotNull(AppContext.getInstance().getAppUser());

        // A temporary SecurityManager turns System.exit into a SecurityException, so the test JVM
        // keeps running. Its empty checkPermission lets every other check pass.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // later(1500) must reach the System.exit call. If it returns normally, fail reports
            // that the activity never exited.
            later(1500);
            fail("MainActivity did not exit");
        } catch (SecurityException expected) {
            // System.exit(0) was called, as the app does after opening login
        } finally {
            // Restored in finally, so later tests run with normal exit handling even when the
            // assertion fails.
            System.setSecurityManager(previous);
        }
        assertNull(AppContext.getInstance().getAppUser());
        // Passing null as the default means the token must have been overwritten with an empty
        // string, not removed.
        assertEquals("", preferences().getStringParam("user_token", null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Passing false as the default means a missing extra fails this assertion.
        assertTrue(next.getBooleanExtra("isTokenInvalid", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void meTabRestoresTheUserFromTheTokenAndLogsOut() {
        PersonalBean user = loggedIn("13900000008");
        AppContext.getInstance().clearLoginUser(); // a new start keeps only the stored token
        MainActivity main = open(MainActivity.class);
        TextView name = main.findViewById(R.id.tv_account_name);
        main.findViewById(R.id.ll_index3).performClick();
        // The Me tab must restore the user from the stored token and show a name built from the
        // mobile's last four digits.
        waitFor(() -> "用户0008".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("13900000008", AppContext.getInstance().getAppUser().getMobile());

        main.findViewById(R.id.tv_go_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogoutDialog);
        // Cancel must close the dialog and keep the user. The dialog's callback does the
        // dismissing, because LogoutDialog's onClick does not close itself.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(AppContext.getInstance().getAppUser());

        main.findViewById(R.id.tv_go_out).performClick();
        // The test presses the button on the dialog captured earlier, so the second tv_go_out
        // click must show that same dialog instance.
        dialog.findViewById(R.id.btn_login_out).performClick();
        waitFor(() -> AppContext.getInstance().getAppUser() == null);
        assertEquals("", preferences().getStringParam("user_token", null));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(View.GONE, name.getVisibility());
        // Putting the old token back shows the server revoked it: the same call now answers 401.
        preferences().saveParam("user_token", user.getLoginToken());
        assertEquals(401, api().getPersonalInfo().toBlocking().first().getCode());
    }

    /** Logs in on the password page of the login screen. */
    private static void logIn(LoginActivity login, String mobile, String password) {
        // Always uses the password page, which must already be added to the fragment manager, or
        // page throws.
        View page = page(login, PwdLoginFragment.class);
        type(page, R.id.et_account, mobile);
        type(page, R.id.et_pwd, password);
        page.findViewById(R.id.btn_login).performClick();
        // Returns only once a user is set, so callers can read it straight away.
        waitFor(() -> AppContext.getInstance().getAppUser() != null);
    }

    /**
     * Searches only fragments currently in the support FragmentManager. A page that is not added
     * fails with an AssertionError rather than returning null.
     */
    private static View page(LoginActivity login, Class<? extends Fragment> type) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The id must name a TextView or a subclass such as EditText, or the cast fails.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Robolectric removes the intent it returns here, so each call yields the next activity
     * started from that Activity.
     */
    private static String nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
