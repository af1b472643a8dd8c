/*
 * Shows an orders screen with three tabs, each paired by index with one pager page: the paid,
 * unpaid and finished order fragments. initView sets the title and sizes the underline to a third
 * of the screen width, initData builds the pager, and initEvent wires the back button and the
 * three labels to onClick. Label taps recolor the labels and select a page, and the pager listener
 * places the underline at page × screenW1_3. A new intent delivered to the existing activity asks
 * the fragment on the current page to refresh.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.adapter.MyViewPagerFragmentAdapter;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.ui.fragment.HasFinishFragment;
import cn.calnefen.ui.fragment.HasPayFragment;
import cn.calnefen.ui.fragment.NotPayFragment;
import cn.calnefen.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Kept as fields, not only inside datas, so that onNewIntent can call refreshData on the
     * current page; they stay null until initData has built the pager.
     */
    HasPayFragment hasPayFragment;
    NotPayFragment notPayFragment;
    HasFinishFragment hasFinishFragment;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_ico)
    ImageView ivIco;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.tv_has_pay)
    TextView tvHasPay;
    @Bind(R.id.tv_not_pay)
    TextView tvNotPay;
    @Bind(R.id.tv_has_finish)
    TextView tvHasFinish;
    @Bind(R.id.v_bottom_line)
    View vBottomLine;
    @Bind(R.id.vp_order)
    NoScrollViewPager vpOrder;
    MyViewPagerFragmentAdapter adapter;
    List<Fragment> datas;
    /**
     * A third of the screen width in pixels; it is both the underline's width and the distance the
     * underline moves per page.
     */
    int screenW1_3;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.my_order));

        initLine();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(view->{
            finish();
        });
        setOnClickListener(tvHasPay,this);
        setOnClickListener(tvNotPay,this);
        setOnClickListener(tvHasFinish,this);
    }

    private void initLine(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division drops the remainder, e.g. a 1080 px display gives 360 and so does a
        // 1081 px one, so the three underline positions are 0, 360 and 720.
        screenW1_3 =dm.widthPixels/3;
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) vBottomLine.getLayoutParams();
        params.width= screenW1_3;
        params.setMargins(0,0,0,0);
        vBottomLine.setLayoutParams(params);
    }
     @Override
    protected void initData() {
        super.initData();
        initViewPager();
     }
    private void initViewPager() {
        datas = new ArrayList<Fragment>();
        hasPayFragment = new HasPayFragment();
        notPayFragment = new NotPayFragment();
        hasFinishFragment = new HasFinishFragment();
        datas.add(hasPayFragment);
        datas.add(notPayFragment);
        // The add order defines the page indices that onClick and onNewIntent rely on: 0 paid, 1
        // unpaid, 2 finished.
        datas.add(hasFinishFragment);
        adapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(), datas);
        vpOrder.setNoScroll(true);
        vpOrder.setAdapter(adapter);
        vpOrder.setCurrentItem(0);
        vpOrder.setOffscreenPageLimit(3);
        vpOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean isAnim=false;
            private int  pos=0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline follows the finger only while dragging, e.g. position 1 with
                // offset 0.25 puts it at 360 + 90 = 450. Page changes made by onClick leave isAnim
                // false, so the line jumps on selection instead.
                if(isAnim&&positionOffset!=0){
                    vBottomLine.setTranslationX(screenW1_3*position+ screenW1_3 *positionOffset);
                }
            }
            @Override
            public void onPageSelected(int position) {
                vBottomLine.setTranslationX(screenW1_3*position);
                pos=position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // The line tracks only while dragging. Otherwise it snaps to the last selected
                // page.
                if(state==ViewPager.SCROLL_STATE_DRAGGING){
                    isAnim=true;
                }else if(state==ViewPager.SCROLL_STATE_SETTLING){
                    isAnim=false;
                    vBottomLine.setTranslationX(pos* screenW1_3);
                }else if(state==ViewPager.SCROLL_STATE_IDLE){
                    vBottomLine.setTranslationX(pos* screenW1_3);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // All three labels go back to green_dark before the tapped one is set to app_color, so
        // after a tap on any label exactly one label is highlighted.
        initTextColor();
        switch (view.getId()){
            case R.id.tv_has_pay:
                tvHasPay.setTextColor(getResources().getColor(R.color.app_color));
                vpOrder.setCurrentItem(0);
                break;
            case R.id.tv_not_pay:
                tvNotPay.setTextColor(getResources().getColor(R.color.app_color));
                vpOrder.setCurrentItem(1);
                break;
            case R.id.tv_has_finish:
                tvHasFinish.setTextColor(getResources().getColor(R.color.app_color));
                vpOrder.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The page index maps back to the fragment that datas holds at that index; any other index
        // matches no case and nothing is refreshed.
        switch (vpOrder.getCurrentItem()){
            case 0:
                if(hasPayFragment!=null){
                    hasPayFragment.refreshData();
                }
                break;
            case 1:
                if(notPayFragment!=null){
                    notPayFragment.refreshData();
                }
                break;
            case 2:
                if(hasFinishFragment!=null){
                    hasFinishFragment.refreshData();
                }
                break;
        }
    }

    private void initTextColor(){
        tvHasPay.setTextColor(getResources().getColor(R.color.green_dark));
        tvNotPay.setTextColor(getResources().getColor(R.color.green_dark));
        tvHasFinish.setTextColor(getResources().getColor(R.color.green_dark));
    }
}
