/*
 * Serves pages from a list of fragments. The page count is taken from that list, and each page
 * title comes from titleLists at the same position.
 */
package com.altebex.game.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager适配器
 */
public class ViewPageAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are held by reference, not copied. titleLists needs an entry for every fragment
     * index, or getPageTitle throws IndexOutOfBoundsException.
     */
    private List<Fragment> fragmentList;
    private List<String> titleLists;
    public ViewPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList,  List<String> titleLists) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleLists = titleLists;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleLists.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
}
