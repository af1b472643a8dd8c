/*
 * Hosts the main screen: three fragments stacked in one FrameLayout and switched by a three-tab
 * bottom bar that highlights the selected tab's icon and label. initView adds the fragments with
 * only the first one visible, and may run an update check. initEvent wires the tab clicks and
 * listens on RxBus for TokenInvalid. That event clears the stored login and moves to LoginActivity
 * with isTokenInvalid, which in turn restarts this screen with checkUpdate. Back must be pressed
 * twice within two seconds to leave.
 */
package cn.calnefen.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.present.MainPresent;
import cn.calnefen.rxbus.RxBus;
import cn.calnefen.rxbus.TokenInvalid;
import cn.calnefen.ui.activity.view.MainView;
import cn.calnefen.ui.fragment.Index1Fragment;
import cn.calnefen.ui.fragment.Index2Fragment;
import cn.calnefen.ui.fragment.Index3Fragment;
import cn.calnefen.utils.PreferenceUtils;

import com.dou361.update.UpdateHelper;
import com.dou361.update.type.UpdateType;

public class MainActivity extends MvpActivity<MainPresent> implements MainView, View.OnClickListener {
    @Bind(R.id.iv_index1)
    ImageView ivIndex;
    @Bind(R.id.tv_index1)
    TextView tvIndex1;
    @Bind(R.id.ll_index1)
    LinearLayout llIndex1;
    @Bind(R.id.iv_index2)
    ImageView ivIndex2;
    @Bind(R.id.tv_index2)
    TextView tvIndex2;
    @Bind(R.id.ll_index2)
    LinearLayout llIndex2;
    @Bind(R.id.iv_index3)
    ImageView ivIndex3;
    @Bind(R.id.tv_index3)
    TextView tvIndex3;
    @Bind(R.id.ll_index3)
    LinearLayout llIndex3;
    @Bind(R.id.fl_content)
    FrameLayout flContent;

    private Index1Fragment index1Fragment;
    private Index2Fragment index2Fragment;
    private Index3Fragment index3Fragment;

    /**
     * Slot 0 holds the earlier back press and slot 1 the latest, as SystemClock.uptimeMillis
     * values. Both start at 0.
     */
    private long[] mHits = new long[2];//记录最近两次按返回键的时间
    /**
     * Static reference to the most recent instance, assigned in initView.
     */
    public static MainActivity mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresent createPresenter() {
        return new MainPresent();
    }

    @Override
    protected void initView() {
        super.initView();
        highApiEffects();//透明状态栏
        mContext = this;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Fragments that the manager restores after a recreation are removed, so fl_content holds
        // only the three added below and the first tab shows, as the tab bar does.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getId() == R.id.fl_content) {
                transaction.remove(fragment);
            }
        }
        // Only tabs 2 and 3 are grayed here, matching the hide calls below that leave
        // index1Fragment as the visible page.
        tvIndex2.setTextColor(getResources().getColor(R.color.main_text_gray));
        tvIndex3.setTextColor(getResources().getColor(R.color.main_text_gray));
        index1Fragment = new Index1Fragment();
        index2Fragment = new Index2Fragment();
        index3Fragment = new Index3Fragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isMain",true);
        // Arguments must be set before the fragment is added. Only index2Fragment gets them, a
        // Bundle with isMain set to true.
        index2Fragment.setArguments(bundle);

        // The three fragments are added once here and afterwards only shown or hidden, so each
        // keeps its state across tab switches.
        transaction.add(R.id.fl_content, index1Fragment);
        transaction.add(R.id.fl_content, index2Fragment);
        transaction.add(R.id.fl_content, index3Fragment);

        transaction.hide(index2Fragment);
        transaction.hide(index3Fragment);
        // The removals from the loop above and these adds go out in one commit.
        transaction.commit();

        // LoginActivity sets checkUpdate when it returns here after an expired token. Otherwise no
        // update check runs on start.
        if (getIntent().getBooleanExtra("checkUpdate",false)){
            UpdateHelper.getInstance().setUpdateType(UpdateType.checkupdate).check(this);//检查更新
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        llIndex1.setOnClickListener(this);
        llIndex2.setOnClickListener(this);
        llIndex3.setOnClickListener(this);
        addSubscription(RxBus.getInstance().getObservable().subscribe(o -> {
            if (o instanceof TokenInvalid) {//用户身份过期
                // After a 1500 ms delay this clears the logged-in user and blanks the saved
                // user_token. It then opens LoginActivity in a new task with isTokenInvalid set,
                // finishes this activity and ends the process.
                new Handler().postDelayed(() -> {
                    AppContext.getInstance().clearLoginUser();
                    PreferenceUtils.getInstance(this).saveParam("user_token", "");
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.putExtra("isTokenInvalid",true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    System.exit(0);
                },1500);
            }
        }));
    }

    /**
     * 解决状态栏被覆盖的问题
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void highApiEffects() {
        // fitsSystemWindows pads the content below the translucent status bar that the next line
        // turns on.
        getWindow().getDecorView().setFitsSystemWindows(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void logout() {

    }

    @Override
    public void onBackPressed() {
        // 点击次数大于mHits.length，判断最近两次双击时间，如果小于2秒就会退出应用程序
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);//数组拷贝
        mHits[mHits.length-1] = SystemClock.uptimeMillis();
        // Presses at 10000 and 11500 ms leave mHits as [10000, 11500], and 10000 is within 2000 ms
        // of now, so the activity finishes. A first press at 10000 leaves [0, 10000], fails the
        // check, and shows more_click formatted with mHits.length - 1, which is 1.
        if (mHits[0] >= (SystemClock.uptimeMillis() - 2000)){
            finish();
        }else {
            showMessage(String.format(getString(R.string.more_click),(mHits.length-1)));
        }
    }

    @Override
    public void onClick(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each case shows one fragment, hides the other two and commits. It then sets the checked
        // icon and app_color label on the chosen tab, and the plain icon and main_text_gray label
        // on the others. Last, it calls setUserVisibleHint(true) on the fragment it showed.
        switch (view.getId()) {
            case R.id.ll_index1:

                transaction.show(index1Fragment);
                transaction.hide(index2Fragment);
                transaction.hide(index3Fragment);
                transaction.commit();
                ivIndex.setImageResource(R.mipmap.ico_index1_checked);
                ivIndex2.setImageResource(R.mipmap.ico_index2);
                ivIndex3.setImageResource(R.mipmap.ico_index3);

                tvIndex1.setTextColor(getResources().getColor(R.color.app_color));
                tvIndex2.setTextColor(getResources().getColor(R.color.main_text_gray));
                tvIndex3.setTextColor(getResources().getColor(R.color.main_text_gray));
                index1Fragment.setUserVisibleHint(true);

                break;
            case R.id.ll_index2:

                transaction.show(index2Fragment);
                transaction.hide(index1Fragment);
                transaction.hide(index3Fragment);
                transaction.commit();
                ivIndex.setImageResource(R.mipmap.ico_index1);
                ivIndex2.setImageResource(R.mipmap.ico_index2_checked);
                ivIndex3.setImageResource(R.mipmap.ico_index3);

                tvIndex1.setTextColor(getResources().getColor(R.color.main_text_gray));
                tvIndex2.setTextColor(getResources().getColor(R.color.app_color));
                tvIndex3.setTextColor(getResources().getColor(R.color.main_text_gray));
                index2Fragment.setUserVisibleHint(true);

                break;
            case R.id.ll_index3:

                transaction.show(index3Fragment);
                transaction.hide(index1Fragment);
                transaction.hide(index2Fragment);
                transaction.commit();
                ivIndex.setImageResource(R.mipmap.ico_index1);
                ivIndex2.setImageResource(R.mipmap.ico_index2);
                ivIndex3.setImageResource(R.mipmap.ico_index3_checked);

                tvIndex1.setTextColor(getResources().getColor(R.color.main_text_gray));
                tvIndex2.setTextColor(getResources().getColor(R.color.main_text_gray));
                tvIndex3.setTextColor(getResources().getColor(R.color.app_color));
                index3Fragment.setUserVisibleHint(true);
                break;
        }
    }
}
