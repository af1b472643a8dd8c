/*
 * Supplies image pages for a ViewPager from a list of Uris and keeps a row of indicator dots in a
 * LinearLayout in step with the selected page. The constructor and refreshData build one dot per
 * Uri. onPageSelected checks the dot for the new page and, on the last page, swaps the dots for
 * the start button. Pages are ImageViews loaded with Glide, and each page object is the view
 * itself.
 */
package cn.calnefen.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.calnefen.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends BasePagerAdapter<Uri> implements ViewPager.OnPageChangeListener {
    private LinearLayout layout;
    /**
     * One dot per list entry, in list order; onPageSelected indexes it by page position.
     */
    protected List<ImageView> mPointViewList;
    private View btnStart;
    /**
     * Cached list size, recomputed whenever the list is replaced and used to detect the last page.
     */
    private int itemCount;

    public MyPagerAdapter(Context context, List<Uri> list, LinearLayout layout, View btnStart) {
        super(context, list);
        this.layout = layout;
        mPointViewList = new ArrayList<>();
        // layout must be assigned before this call, because initPointView clears and fills it.
        initPointView(context);
        this.btnStart = btnStart;
        this.itemCount = mList.size();
    }

    protected void initPointView(Context context) {
        // Clearing both the list and the container lets refreshData rebuild the dots without
        // duplicates.
        mPointViewList.clear();
        layout.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            ImageView iv = new ImageView(context);
            layout.addView(iv);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(params);
            // Padding values are in pixels, in the order left, top, right, bottom.
            iv.setPadding(8, 0, 5, 8);
            if (i == 0) {
                iv.setImageResource(R.mipmap.ico_splash_checked);
            } else {
                iv.setImageResource(R.mipmap.ico_splash_no_checked);
            }
            mPointViewList.add(iv);
        }
    }

    public void refreshData(List<Uri> list) {
        mList = list;
        this.itemCount = mList.size();
        initPointView(mContext);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView ivSplash = LayoutInflater.from(mContext)
                .inflate(R.layout.item_splash, null).findViewById(R.id.iv_splash);
        ivSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Uri url = mList.get(position % itemCount);
        Glide.with(mContext).load(url).crossFade().into(ivSplash);
        container.addView(ivSplash);
        return ivSplash;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: with 3 pages and position 1, every dot is unchecked, then dot 1 is checked and
        // the indicator stays visible; position 2 would be the last page.
        for (ImageView pv : mPointViewList) {
            pv.setImageResource(R.mipmap.ico_splash_no_checked);
        }
        mPointViewList.get(position % itemCount).setImageResource(R.mipmap.ico_splash_checked);
        // On the last page the indicator is hidden and the start button shown
        if (position == itemCount - 1) {
            layout.setVisibility(View.GONE);
            btnStart.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            btnStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
