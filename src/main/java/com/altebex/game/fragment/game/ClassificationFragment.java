/*
 * Hosts three game-category pages (BT, discount, H5) in a ViewPager linked to a TabLayout whose
 * tabs get a custom title view. Pages and titles are parallel lists, so a page's index in
 * fragments is also its tab position and the index given to setCurrentItem. A ChangePageEvent may
 * arrive before or after initView: it is stored in a field and replayed once the child pages
 * exist, or routed at once by its type when they already do.
 */
package com.altebex.game.fragment.game;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.adapter.ViewPageAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.event.ChangePageEvent;
import com.altebex.game.fragment.game.classific.BtGameFragment;
import com.altebex.game.fragment.game.classific.H5GameFragment;
import com.altebex.game.fragment.game.classific.ZkGameFragment;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description： 分类
 */

public class ClassificationFragment extends BaseFragment implements TabLayout.OnTabSelectedListener{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BtGameFragment btGameFragment;
    private ZkGameFragment zkGameFragment;
    private H5GameFragment h5GameFragment;

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * Last event received, kept so initView can forward an event that came before the child pages
     * were created.
     */
    private ChangePageEvent changePageEvent;

    /**
     * Type 1 goes to the BT page, 2 to the discount page at index 1, 3 to the H5 page at index 2;
     * before initView the children are null, so only the field is set. Type 1 forwards without
     * changing the current page.
     */
    public void setChangeGener(ChangePageEvent changePageEvent){
        this.changePageEvent = changePageEvent;
        if(changePageEvent != null){
            if(btGameFragment != null && changePageEvent.getType() == 1){
                btGameFragment.setChangeGener(changePageEvent);
            }else if(zkGameFragment != null && changePageEvent.getType() == 2){
                zkGameFragment.setChangeGener(changePageEvent);
                mViewPager.setCurrentItem(1);
            }else if(h5GameFragment != null && changePageEvent.getType() == 3){
                h5GameFragment.setChangeGener(changePageEvent);
                mViewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        // Linked before setAdapter so the TabLayout builds one tab per adapter page when the
        // adapter is set; addTabView reads those tabs through getTabAt.
        mTabLayout.setupWithViewPager(mViewPager);
        btGameFragment = new BtGameFragment();
        zkGameFragment = new ZkGameFragment();
        h5GameFragment = new H5GameFragment();
        fragments.add(btGameFragment);
        fragments.add(zkGameFragment);
        fragments.add(h5GameFragment);
        titles.add("BT游戏");
        titles.add("折扣游戏");
        titles.add("H5游戏");

        ViewPageAdapter adapter = new ViewPageAdapter(getChildFragmentManager(),fragments,titles);
        mViewPager.setAdapter(adapter);
        // A limit of size - 1, here 2 for three pages, keeps every page alive while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size()-1);
        mTabLayout.addOnTabSelectedListener(this);

        // Runs after setAdapter so each tab exists; spo 0 styles the first tab as selected and the
        // others as unselected.
        for (int i = 0;i < titles.size();i++){
            addTabView(i,0);
        }

       // Replays an event stored by setChangeGener before the children were built, with the same
       // type-to-page mapping.
       if(changePageEvent != null){
           if(changePageEvent.getType() == 1){
               btGameFragment.setChangeGener(changePageEvent);
           }else if(changePageEvent.getType() == 2){
               zkGameFragment.setChangeGener(changePageEvent);
               mViewPager.setCurrentItem(1);
           }else if(changePageEvent.getType() == 3){
               h5GameFragment.setChangeGener(changePageEvent);
               mViewPager.setCurrentItem(2);
           }
       }

    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    private void addTabView(int position,int spo){
        TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_tabview,null);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText(titles.get(position));
        // Converting from COMPLEX_UNIT_PX returns the value unchanged, so the size set is 15 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,15,getResources().getDisplayMetrics()));
        tabAt.setCustomView(view);
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        ((TabLayout.TabView) view.getParent()).setLayoutParams(params);
        if(position == spo){
            onTabSelected(tabAt);
        }else {
            onTabUnselected(tabAt);
        }
    }



    /**
     * Selected style is colour c3, bold text and a visible underline view, with the built-in
     * indicator kept at content width.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_title);
        textView.setTextColor(ResCompat.getColor(R.color.c3));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        customView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    /**
     * Reverses onTabSelected; the underline is INVISIBLE rather than GONE, so it still takes its
     * space.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_title);
        textView.setTextColor(ResCompat.getColor(R.color.c_9b));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        customView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
