/*
 * The fragments are read straight from the given list, which is held by reference. Changing that
 * list after construction therefore changes what getItem and getCount return.
 */
package cn.calnefen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：页面就是列表中的 Fragment，顺序即页码。
 */
public class MyViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public MyViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
