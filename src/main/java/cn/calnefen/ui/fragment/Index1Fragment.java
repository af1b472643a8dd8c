/*
 * Builds the home screen: an ad banner that pages by itself, four shortcut tiles, three featured
 * activities and a list of industry news. initData sets up the news adapter and asks the presenter
 * for all three data sets. showAds builds a looping pager adapter, one indicator dot per ad and a
 * Handler that moves one page every 3 seconds. onPageSelected maps each page back to an ad to
 * light its dot, and onDestroyView stops the Handler. Tiles and activity images open other
 * screens, and some of them first need location or storage permission.
 */
package cn.calnefen.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.adapter.InformationAdapter;
import cn.calnefen.base.MvpFragment;
import cn.calnefen.model.bean.ActivityBean;
import cn.calnefen.model.bean.AdsBean;
import cn.calnefen.model.bean.InformationBean;
import cn.calnefen.present.Index1Present;
import cn.calnefen.ui.activity.MainActivity;
import cn.calnefen.ui.activity.MessageCenterActivity;
import cn.calnefen.ui.activity.MyOrdersActivity;
import cn.calnefen.ui.activity.NearlyCloudPrintActivity;
import cn.calnefen.ui.activity.PrintBySelfActivity;
import cn.calnefen.ui.activity.ShowBigImageActivity;
import cn.calnefen.ui.fragment.view.Index1View;
import cn.calnefen.widget.CalcHeightListView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the Index1View the presenter reports to, the click handler for the four tiles and the
 * page listener of the banner.
 */
public class Index1Fragment extends MvpFragment<Index1Present> implements Index1View, View.OnClickListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.ll_indicator)
    ViewGroup llIndicator;
    @Bind(R.id.vp_banner)
    ViewPager vpBanner;
    @Bind(R.id.ll_print)
    LinearLayout llPrint;
    @Bind(R.id.ll_order)
    LinearLayout llOrder;
    @Bind(R.id.ll_message)
    LinearLayout llMessage;
    @Bind(R.id.ll_position_print)
    LinearLayout llPositionPrint;
    @Bind(R.id.ll_hot_activity)
    LinearLayout llHotActivity;
    @Bind(R.id.clv_info)
    CalcHeightListView clvInfo;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ll_hot1)
    View ll_hot1;
    @Bind(R.id.iv_activity_1)
    ImageView mIvActivity1;
    @Bind(R.id.tv_activity_1)
    TextView mTvActivity1;
    @Bind(R.id.iv_activity_2)
    ImageView mIvActivity2;
    @Bind(R.id.tv_activity_2)
    TextView mTvActivity2;
    @Bind(R.id.iv_activity_3)
    ImageView mIvActivity3;
    @Bind(R.id.tv_activity_3)
    TextView mTvActivity3;

    List<AdsBean> mAdsImages;
    private int mHeaderImageSize;//广告图数量
    /**
     * Holds one indicator dot per ad, in ad order. Dot 0 starts lit to match page 0.
     */
    private ImageView[] tips;
    MyAdapter mHeaderAdapter;
    /**
     * Drives the banner auto-advance. It is kept in a field so that a newly loaded banner and
     * onDestroyView can cancel its pending runnable.
     */
    Handler mAdHandler;


    /**
     * 待刷新的列表数据
     */
    List<InformationBean> data;
    /**
     * 行业资讯适配器
     */
    InformationAdapter adapter;

    @Override
    protected Index1Present createPresenter() {
        return new Index1Present();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index1;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each tile routes to onClick, which picks the action by view id.
        setOnClickListener(llPrint, this);
        setOnClickListener(llOrder, this);
        setOnClickListener(llMessage, this);
        setOnClickListener(llPositionPrint, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The list and adapter exist before the requests below go out, so a news reply finds the
        // adapter already in place.
        data = new ArrayList<>();
        adapter = new InformationAdapter(getActivity(), data);
        clvInfo.setAdapter(adapter);

        // These three requests are independent. Their results arrive through showAds,
        // showInformation and showActivityInfo in any order.
        presenter.getBanner();
        presenter.getInformation();
        presenter.getActivityInfo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_print: {
                startActivity(new Intent(getActivity(), PrintBySelfActivity.class));
                break;
            }
            case R.id.ll_order: {
                // Orders and messages go through startActivityWithLogin, while the other two tiles
                // start their screens directly.
                startActivityWithLogin(getActivity(), new Intent(getActivity(), MyOrdersActivity.class));
                break;
            }
            case R.id.ll_message: {
                startActivityWithLogin(getActivity(), new Intent(getActivity(), MessageCenterActivity.class));
                break;
            }
            case R.id.ll_position_print: {
                // RxPermissions emits one boolean for the pair, true only when both location
                // permissions are granted. The nearby print screen opens only then; otherwise a
                // message asks the user to enable location.
                RxPermissions.getInstance(getActivity())
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                startActivity(new Intent(getActivity(), NearlyCloudPrintActivity.class));
                            } else {
                                showMessage("请开启定位相关权限");
                            }
                        });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.getInstance().finishAllActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        if (isVisibleToUser) {
            ((MainActivity) getActivity()).highApiEffects();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // rlHeader's params are cast to LinearLayout.LayoutParams, so its parent must be a
        // LinearLayout.
        super.onViewCreated(view, savedInstanceState);
        // 手机屏宽
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //取控件layout属性
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlHeader.getLayoutParams();
        //控件的高按屏宽比例设置
        int width = dm.widthPixels;
        // The height is 0.544 of the screen width. For example, 1080 px wide gives (int) 587.52 =
        // 587 px.
        linearParams.height = (int) (width * 0.544);
        //使设置好的布局参数应用到控件
        rlHeader.setLayoutParams(linearParams);
    }

    /**
     * ------------ViewPager图片广告---------------------
     */
    @Override
    public void showAds(List<AdsBean> model) {
        // A null or empty ad list leaves the banner, indicators and timer untouched.
        if (model == null || model.size() <= 0)
            return;
        mAdsImages = model;
        // The adapter is built from the count first and receives its images after. With two ads it
        // makes four views.
        mHeaderAdapter = new MyAdapter(model.size());
        vpBanner.setAdapter(mHeaderAdapter);
        mHeaderAdapter.setImageSrc(mAdsImages);

        vpBanner.addOnPageChangeListener(this);
        // This is set before any page change can reach onPageSelected, which divides by it.
        mHeaderImageSize = model.size();
        tips = new ImageView[mHeaderImageSize];

        // Each dot is a square indicatorWidth pixels wide, with indicatorMargin on both its left
        // and right.
        int indicatorWidth = getResources().getDimensionPixelOffset(R.dimen.indicator_width);
        int indicatorMargin = getResources().getDimensionPixelOffset(R.dimen.indicator_margin);
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, indicatorWidth));
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setImageResource(R.drawable.white_radius);
            } else {
                tips[i].setImageResource(R.drawable.dark_radius);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(indicatorWidth, indicatorWidth));
            layoutParams.leftMargin = indicatorMargin;
            layoutParams.rightMargin = indicatorMargin;
            llIndicator.addView(imageView, layoutParams);
        }
        // A single ad gets no timer and stays still.
        if (mHeaderImageSize > 1) {
            // A banner loaded again replaces the loop of the one before.
            if (mAdHandler != null) {
                mAdHandler.removeCallbacksAndMessages(null);
            }
            mAdHandler = new Handler();
            // The runnable reposts itself every 3000 ms and moves one page forward each time. With
            // 3 ads, pages 0, 1, 2, 3 show ads 0, 1, 2, 0.
            mAdHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // vpBanner is nulled on unbind, and onDestroyView removes this runnable then.
                    if (vpBanner != null)
                        vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                    mAdHandler.postDelayed(this, 3000);
                }
            }, 3000);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the auto-advance, which would otherwise go on posting itself for good.
        if (mAdHandler != null) {
            mAdHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void showInformation(List<InformationBean> model) {
        // The field takes the presenter's list itself before it is handed to the adapter.
        data = model;
        adapter.refresh(data);
    }

    @Override
    public void showActivityInfo(List<ActivityBean> model) {
        // At least three entries are needed, and only the first three fill the slots. A null or
        // shorter list leaves all three slots as they were.
        if (model != null && model.size() >= 3) {
            final ActivityBean activityBean1 = model.get(0);
            Glide.with(getActivity()).load(activityBean1.getIconUrl()).into(mIvActivity1);
            mTvActivity1.setText(activityBean1.getTitle());
            // Each lambda captures its own bean, so a tap opens the entry shown in that slot.
            mIvActivity1.setOnClickListener(v -> toActivity(activityBean1));

            final ActivityBean activityBean2 = model.get(1);
            Glide.with(getActivity()).load(activityBean2.getIconUrl()).into(mIvActivity2);
            mTvActivity2.setText(activityBean2.getTitle());
            mIvActivity2.setOnClickListener(v -> toActivity(activityBean2));

            final ActivityBean activityBean3 = model.get(2);
            Glide.with(getActivity()).load(activityBean3.getIconUrl()).into(mIvActivity3);
            mTvActivity3.setText(activityBean3.getTitle());
            mIvActivity3.setOnClickListener(v -> toActivity(activityBean3));
        }
    }

    private void toActivity(ActivityBean activityBean) {
        // Storage permission is requested on every tap. When it is granted, ShowBigImageActivity
        // receives the entry's content URL, title and top color as the "url", "title" and
        // "topColor" extras.
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivity(new Intent(getActivity(), ShowBigImageActivity.class).putExtra("url", activityBean.getContentUrl()).putExtra("title", activityBean.getTitle()).putExtra("topColor", activityBean.getTopColor()));
                    } else {
                        showMessage("请开启存储相关权限");
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the endless page index back to an ad: with 2 ads, page 5 lights dot 1. The divisor
        // is positive because this listener is added only in showAds, after the empty check.
        setIndicatorBackground(position % mHeaderImageSize);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void setIndicatorBackground(int selectItems) {
        // Lights only the dot at selectItems and darkens every other dot.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setImageResource(R.drawable.white_radius);
            } else {
                tips[i].setImageResource(R.drawable.dark_radius);
            }
        }
    }

    /**
     * Gives an endless loop: it reports Integer.MAX_VALUE pages and serves position p with view p
     * % its view count, so only that many views ever exist.
     */
    public class MyAdapter extends PagerAdapter {

        /**
         * These views are reused for every page. Pages whose positions differ by a multiple of the
         * array length share one view.
         */
        private View[] mViews;
        private ImageView[] mImageViews;

        public MyAdapter(int size) {
            // Two ads get two views each: the pages on both sides of the shown one are then
            // different views, as they are with three ads or more.
            mViews = new View[size == 2 ? 4 : size];
            mImageViews = new ImageView[mViews.length];
            for (int i = 0; i < mImageViews.length; i++) {
                // The view is inflated without a parent because the pager attaches it later, in
                // instantiateItem.
                View headerImage = LayoutInflater.from(getContext()).inflate(R.layout.view_head_image, null);
                mViews[i] = headerImage;
                ImageView imageView = headerImage.findViewById(R.id.iv_ads);
                mImageViews[i] = imageView;
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdsBean bean = mAdsImages.get(finalI % mAdsImages.size());
                    }
                });
            }
        }

        public void setImageSrc(List<AdsBean> adsImages) {
            // View i shows ad i % list size, so the two views of an ad show the same image.
            for (int i = 0; i < mImageViews.length; i++) {
                Glide.with(getContext()).load(adsImages.get(i % adsImages.size()).getUrl()).into(mImageViews[i]);
            }
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its view, because instantiateItem returns the view itself.
            return view == o;
        }

        /**
         * Views stay attached when their page leaves range, so the same view can serve a later
         * position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // A view already in the pager makes addView throw, since destroyItem never detaches
            // it. The exception is swallowed and the same view is returned, so position 6 with 4
            // views yields view 2.
            try {
                ((ViewPager) container).addView(mViews[position % mViews.length], 0);
            } catch (Exception e) {
            }
            return mViews[position % mViews.length];
        }
    }
}
