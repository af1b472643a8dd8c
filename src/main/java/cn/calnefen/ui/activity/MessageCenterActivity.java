/*
 * Shows a two-tab message screen: a title bar with a back button, two tab labels, a sliding
 * underline and a ViewPager holding two MessageFragment pages built with different "type"
 * arguments. initView sizes the underline to half the screen width and builds the pager, and
 * initEvent wires the back button and both labels to this activity's onClick. Tapping a label
 * recolors the labels and selects its page. The pager's listener moves the underline in steps of
 * screenW1_2 as pages are dragged and selected, so the underline follows the pager rather than the
 * clicks.
 */
package cn.calnefen.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.adapter.MyViewPagerFragmentAdapter;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.ui.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_activity)
    TextView mTvActivity;
    @Bind(R.id.tv_system)
    TextView mTvSystem;
    @Bind(R.id.v_bottom_line)
    View mVBottomLine;
    @Bind(R.id.vp_msg)
    ViewPager mViewPager;
    /**
     * Half the screen width in pixels, set by initLine; it is both the underline's width and the
     * distance the underline moves per page, and while it is still 0 the underline stays at the
     * left edge.
     */
    int screenW1_2;
    MyViewPagerFragmentAdapter adapter;
    List<Fragment> datas;
    MessageFragment mMessageFragment1System,mMessageFragmentEvent;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText(getString(R.string.message_center));
        initLine();
        initViewPager();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mToolbar.setNavigationOnClickListener(view->{
            finish();
        });
        setOnClickListener(mTvActivity,this);
        setOnClickListener(mTvSystem,this);
    }

    private void initLine(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division, e.g. a 1080 px wide display gives 540; zeroing the margins leaves
        // translationX as the only offset, so page 1 puts the line at 540.
        screenW1_2 =dm.widthPixels/2;
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) mVBottomLine.getLayoutParams();
        params.width=screenW1_2;
        params.setMargins(0,0,0,0);
        mVBottomLine.setLayoutParams(params);
    }

    private  void initTextColor(){
        mTvActivity.setTextColor(getResources().getColor(R.color.gray));
        mTvSystem.setTextColor(getResources().getColor(R.color.gray));
    }
    @Override
    public void onClick(View view) {
        initTextColor();
        switch (view.getId()){
            case R.id.tv_activity:
                mTvActivity.setTextColor(getResources().getColor(R.color.app_color));
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_system:
                mTvSystem.setTextColor(getResources().getColor(R.color.app_color));
                mViewPager.setCurrentItem(1);
                break;
        }
    }
    private void initViewPager(){
        datas=new ArrayList<>();
         mMessageFragmentEvent=new MessageFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type","2");
        mMessageFragmentEvent.setArguments(bundle);
        mMessageFragment1System=new MessageFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("type","1");
        mMessageFragment1System.setArguments(bundle1);
        // Page order fixes the indices used by onClick: index 0 is the "type" "2" fragment
        // selected by tv_activity, and index 1 is the "type" "1" fragment selected by tv_system.
        datas.add(mMessageFragmentEvent);
        datas.add(mMessageFragment1System);

        adapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(), datas);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean isAnim=false;
            private int  pos=0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline moves continuously only during a drag, e.g. with screenW1_2 at
                // 540, position 0 and offset 0.5 it sits at 270. A tab tap scrolls the pager
                // without a drag, so isAnim stays false and the line moves only when a page is
                // selected.
                if(isAnim&&positionOffset!=0){
                    mVBottomLine.setTranslationX(screenW1_2*position+screenW1_2*positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mVBottomLine.setTranslationX(screenW1_2*position);
                pos=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once settling starts, tracking stops and the line snaps to the last recorded
                // page.
                if(state==ViewPager.SCROLL_STATE_DRAGGING){
                    isAnim=true;
                }else if(state==ViewPager.SCROLL_STATE_SETTLING){
                    isAnim=false;
                    mVBottomLine.setTranslationX(pos*screenW1_2);
                }else if(state==ViewPager.SCROLL_STATE_IDLE){
                    mVBottomLine.setTranslationX(pos*screenW1_2);
                }
            }
        });
    }
}
