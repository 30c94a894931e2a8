/*
 * Hosts a two-tab pager of CircleTabFragment pages (types 0 and 1) with a publish button, and
 * returns to the first tab on a refresh event. onCreate registers with the default EventBus, loads
 * tab titles from a string array resource and builds the page list. onViewCreated attaches
 * CirclePagerAdapter, links tabs and pager, and sets the publish click listener. The EventBus
 * registration spans onCreate to onDestroy.
 */
package com.velronia.chat.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.ui.activity.PublishCircleActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import unnamed.BaseFragment;
import unnamed.CircleFragmentClickListener;

public class CircleFragment extends BaseFragment {

    /**
     * Argument key for the title that newInstance stores.
     */
    public static final String KEY_TITLE = "title";
    @BindView(R.id.tablayout)
    TabLayout        mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager        mViewPager;
    @BindView(R.id.iv_publish_circle)
    ImageView        mIvPublishCircle;
    /**
     * Read from R.array.circle_tab_titles. It needs at least two entries, because titles[0] and
     * titles[1] are read here and getPageTitle indexes it for both positions.
     */
    private String[]           titles;
    private List<Fragment>     fragments;
    private CirclePagerAdapter pagerAdapter;

    public static CircleFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the pair covers the fragment's whole
        // life.
        EventBus.getDefault().register(this);
        titles = getResources().getStringArray(R.array.circle_tab_titles);
        fragments = new ArrayList<Fragment>();
        // Each page's type matches its position, 0 and 1.
        fragments.add(CircleTabFragment.newInstance(0));
        fragments.add(CircleTabFragment.newInstance(1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new CirclePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]), true);
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]), false);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tab_selected));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.tab_normal), getResources().getColor(R.color.tab_selected));
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.circle_tab_background));
        mTabLayout.setupWithViewPager(mViewPager);
        // The publish icon's listener is built from this fragment.
        mIvPublishCircle.setOnClickListener(CircleFragmentClickListener.create(this));
    }

    /**
     * Opens PublishCircleActivity through BaseActivity.startPage; the view argument is not read.
     */
    public void onPublishClick(View view) {
        //跳转发布界面
        BaseActivity.startPage(getActivity(), PublishCircleActivity.class);
    }

    /**
     * Handles events posted with tag refreshCircle. Whatever state string arrives, the pager moves
     * to page 0, the first circle tab.
     */
    @Subscriber(tag = "refreshCircle")
    public void publishRefresh(String state) {
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class CirclePagerAdapter extends FragmentPagerAdapter {
        public CirclePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The count is 2, the size of fragments, so getPageTitle is called only for positions
            // 0 and 1.
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

}
