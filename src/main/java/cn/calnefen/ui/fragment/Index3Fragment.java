/*
 * Shows the account screen: a header with avatar and nickname when logged in, or a login prompt
 * when logged out, plus rows that open account screens, clear the cache and log out. The user
 * cached in AppContext decides the header state in initData and onResume. When the page becomes
 * visible with no user but with a stored token, the presenter fetches the user and answers through
 * getInfoSuc or validateFailed. Logout runs from the bottom dialog through doGoOut to the
 * presenter, which answers with loginOutSuc. A Handler hides the cache tip after a delay.
 */
package cn.calnefen.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.MvpFragment;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.present.Index3Present;
import cn.calnefen.ui.activity.AboutUsActivity;
import cn.calnefen.ui.activity.AccountSafeActivity;
import cn.calnefen.ui.activity.CompleteInfoActivity;
import cn.calnefen.ui.activity.LoginActivity;
import cn.calnefen.ui.activity.MainActivity;
import cn.calnefen.ui.activity.MessageCenterActivity;
import cn.calnefen.ui.activity.MyOrdersActivity;
import cn.calnefen.ui.fragment.view.Index3View;
import cn.calnefen.utils.DataCleanManager;
import cn.calnefen.utils.PreferenceUtils;
import cn.calnefen.widget.CircleImageView;
import cn.calnefen.widget.LogoutDialog;

import com.bumptech.glide.Glide;

/**
 * 第三个主 fragment
 */
public class Index3Fragment extends MvpFragment<Index3Present> implements Index3View ,View.OnClickListener{

    @Bind(R.id.civ_avatar)
    CircleImageView civAvatar;
    @Bind(R.id.ll_unlogin)
    View llUnlogin;
    @Bind(R.id.tv_account_name)
    TextView tvAccountName;
    @Bind(R.id.tv_login_or_register)
    TextView tvLoginOrRegister;
    @Bind(R.id.tv_more_server)
    TextView tvMoreServer;
    @Bind(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @Bind(R.id.rl_center_msg)
    RelativeLayout rlCenterMsg;
    @Bind(R.id.rl_order_history)
    RelativeLayout rlOrderHistory;
    @Bind(R.id.rl_account_safe)
    RelativeLayout rlAccountSafe;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.rl_about_xb)
    RelativeLayout rlAboutXb;
    @Bind(R.id.ll_clear)
    LinearLayout llClear;
    @Bind(R.id.tv_go_out)
    TextView tvGoOut;
    /**
     * Built on the first logout tap and reused for every later one.
     */
    LogoutDialog mLoginOutDialog;
    /**
     * Holds the user last read from AppContext or received from the presenter. It is null when
     * AppContext had no user at the last read, and that null is what makes setUserVisibleHint ask
     * for the user.
     */
    PersonalBean personalInfo;
    /**
     * The message what posted to mHandler to hide the cache-cleared tip.
     */
    public final static int MSG_hide_tip = 0;
    @Override
    protected Index3Present createPresenter() {
        return new Index3Present();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index3;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        // A null user means logged out: the prompt shows, the avatar becomes clickable so it can
        // open login, and the name and logout button are hidden. Only the nickname is set here;
        // the avatar image is loaded in onResume.
        personalInfo = AppContext.getInstance().getAppUser();
        if (personalInfo == null){
            llUnlogin.setVisibility(View.VISIBLE);
            civAvatar.setClickable(true);
            tvAccountName.setVisibility(View.GONE);
            tvGoOut.setVisibility(View.GONE);
        }else {
            llUnlogin.setVisibility(View.GONE);
            civAvatar.setClickable(false);
            tvAccountName.setVisibility(View.VISIBLE);
            tvGoOut.setVisibility(View.VISIBLE);
            tvAccountName.setText(personalInfo.getNickName());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the page becomes visible. A user is fetched only when none is cached and
        // the token stored under "user_token" is non-empty, so a device that never logged in sends
        // no request.
        if (isVisibleToUser){
            ((MainActivity) getActivity()).highApiEffects();
            if (personalInfo == null) {
                String token = PreferenceUtils.getInstance(getActivity()).getStringParam("user_token", "");
                if (!TextUtils.isEmpty(token)){
                    presenter.getUserInfo();
                }
            }
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setOnClickListener(rlPersonalInfo,this);
        setOnClickListener(rlAccountSafe,this);
        setOnClickListener(rlClearCache,this);
        setOnClickListener(rlAboutXb,this);
        setOnClickListener(tvLoginOrRegister,this);
        setOnClickListener(rlCenterMsg,this);
        setOnClickListener(rlOrderHistory,this);
        setOnClickListener(tvGoOut,this);
        setOnClickListener(civAvatar,this);
        // Returning true consumes every touch on the tip, so taps on it do not reach the rows
        // beneath while it is shown.
        llClear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a login or profile change made in another screen shows
        // on return. With no user, the header is left as it was.
        personalInfo = AppContext.getInstance().getAppUser();
        if (personalInfo != null) {
            llUnlogin.setVisibility(View.GONE);
            civAvatar.setClickable(false);
            tvAccountName.setVisibility(View.VISIBLE);
            tvGoOut.setVisibility(View.VISIBLE);
            // The current time in milliseconds is appended as a query, for example "a.png?1234".
            // The URL then differs on every load, so Glide, whose cache is keyed by the requested
            // URL, fetches the image again instead of showing an old cached avatar.
            String url = personalInfo.getIconUrl()  + "?" + System.currentTimeMillis();
            Glide.with(getActivity()).load(url).into(civAvatar);
            tvAccountName.setText(personalInfo.getNickName());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The avatar falls through to the login case. It is clickable only while logged out,
            // as set in initData, onResume, showInfo, validateFailed and loginOutSuc.
            case R.id.civ_avatar://头像
            case R.id.tv_login_or_register://登录/注册
                startActivityWithLogin(getActivity() , new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.rl_personal_info://用户信息
                startActivityWithLogin(getActivity() , new Intent(getActivity(), CompleteInfoActivity.class));
                break;
            case R.id.rl_center_msg://消息中心
                startActivityWithLogin(getActivity() , new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.rl_order_history://我的订单
                startActivityWithLogin(getActivity() , new Intent(getActivity(), MyOrdersActivity.class));
                break;
            case R.id.rl_clear_cache://清除缓存
                // The visible tip acts as a guard. While it is shown, for 1500 ms after a clear,
                // further taps neither clear again nor queue another hide message.
                if (llClear.getVisibility() != View.VISIBLE) {
                    DataCleanManager.clearAllCache(getActivity());
                    llClear.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(MSG_hide_tip, 1500);
                }
                break;
            case R.id.rl_account_safe://账户安全
                startActivityWithLogin(getActivity() , new Intent(getActivity(), AccountSafeActivity.class));
                break;
            case R.id.rl_about_xb://关于香吧
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.tv_go_out://退出
                // The dialog is set up only once. It is anchored to the bottom of the window, and
                // its width is set to the display width in pixels, read from the activity's
                // default display.
                if (mLoginOutDialog == null){
                    mLoginOutDialog = new LogoutDialog(getActivity(), R.style.dialog);
                    mLoginOutDialog.setCancelable(true);
                    Window dialog = mLoginOutDialog.getWindow();
                    dialog.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lay = dialog.getAttributes();
                    DisplayMetrics dm = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    lay.width = dm.widthPixels;
                    mLoginOutDialog.setLoginOutCallBack(new LogoutDialog.LoginOutCallBack() {
                        @Override
                        public void loginOut() {
                            // Dismissed here right away; loginOutSuc dismisses it again once the
                            // presenter reports success.
                            doGoOut();
                            mLoginOutDialog.dismiss();
                        }

                        @Override
                        public void toCancel() {
                            mLoginOutDialog.dismiss();
                        }
                    });
                }
                mLoginOutDialog.show();
                break;
        }
    }


    /**
     * Handles only MSG_hide_tip, which is sent 1500 ms after a cache clear; other what values are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_hide_tip:
                    llClear.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void getInfoSuc(PersonalBean model) {
        showInfo(model);
    }

    /**
     * Stores the fetched user both in the field and in AppContext, so the next initData or
     * onResume finds it. Then it switches the header to logged-in and loads the avatar with the
     * same time-stamped URL that onResume uses.
     */
    private void showInfo(PersonalBean model){
        this.personalInfo = model;
        AppContext.getInstance().saveLoginUser(personalInfo);
        llUnlogin.setVisibility(View.GONE);
        civAvatar.setClickable(false);
        tvAccountName.setVisibility(View.VISIBLE);
        tvGoOut.setVisibility(View.VISIBLE);
        String url = personalInfo.getIconUrl()  + "?" + System.currentTimeMillis();
        Glide.with(getActivity()).load(url).into(civAvatar);
        tvAccountName.setText(personalInfo.getNickName());
    }

    @Override
    public void validateFailed() {
        llUnlogin.setVisibility(View.VISIBLE);
        civAvatar.setClickable(true);
        tvAccountName.setVisibility(View.GONE);
        tvAccountName.setText("");
        tvGoOut.setVisibility(View.GONE);
    }

    private void doGoOut(){
        presenter.goOut();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void loginOutSuc() {
        // Clears the AppContext user and puts back the default avatar drawable; otherwise the
        // image loaded by Glide would stay in the view.
        mLoginOutDialog.dismiss();
        AppContext.getInstance().clearLoginUser();
        civAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.icon_use_def));
        llUnlogin.setVisibility(View.VISIBLE);
        civAvatar.setClickable(true);
        tvAccountName.setVisibility(View.GONE);
        tvGoOut.setVisibility(View.GONE);
    }
}
