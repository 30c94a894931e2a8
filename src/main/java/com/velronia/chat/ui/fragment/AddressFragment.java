/*
 * Shows a titled screen with three tabbed pages and a search button. The pages are TabsFragment
 * instances 0 to 2. onCreate reads the title argument and builds the parallel titles and fragments
 * lists. onViewCreated hands those lists to AddressPagerAdapter and links the TabLayout to the
 * ViewPager. The adapter reads both lists by position, so they must keep the same order and size.
 * Tapping the search icon records an event and opens the search screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.BaseFragment;

public class AddressFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Argument key under which newInstance stores the title and onCreate reads it back.
     */
    public static final String KEY_TITLE = "title";
    private String         title;

    /**
     * Built once in onCreate and read by the pager adapter; index i holds the page for tab i.
     */
    private List<Fragment> fragments;
    private List<String>   titles;
    private AddressPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, title stays null and the title view later shows no text.
            title = arguments.getString(KEY_TITLE);
        }
        titles = new ArrayList<String>();
        titles.add("好友");
        titles.add("关注");
        titles.add("粉丝");

        fragments = new ArrayList<Fragment>();
        // The int given to TabsFragment.newInstance matches each page's position, 0 to 2.
        TabsFragment fragment1 = TabsFragment.newInstance(0);
        TabsFragment fragment2 = TabsFragment.newInstance(1);
        TabsFragment fragment3 = TabsFragment.newInstance(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle.setText(title);
        // The child fragment manager keeps the page fragments scoped to this fragment rather than
        // to the activity.
        pagerAdapter = new AddressPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // Tab 0 is added selected and the other two unselected.
        mTablayout.addTab(mTablayout.newTab().setText(titles.get(0)), true);
        mTablayout.addTab(mTablayout.newTab().setText(titles.get(1)), false);
        mTablayout.addTab(mTablayout.newTab().setText(titles.get(2)), false);
        mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tab_selected));
        mTablayout.setTabTextColors(getResources().getColor(R.color.tab_normal),
                getResources().getColor(R.color.tab_selected));
        mTablayout.setBackgroundColor(getResources().getColor(R.color.tab_background));
        // Links tab selection and page swipes both ways. TabLayout rebuilds its tabs from the
        // adapter's getPageTitle here, so the tab texts come from titles in fragments order.
        mTablayout.setupWithViewPager(mViewpager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address;
    }

    /**
     * Passes the title through arguments, so onCreate can read it again when the fragment is
     * recreated.
     */
    public static AddressFragment newInstance(String title) {
        Bundle     bundle   = new Bundle();
        bundle.putString(KEY_TITLE, title);
        AddressFragment fragment = new AddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    class AddressPagerAdapter extends FragmentPagerAdapter {

        public AddressPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in onCreate. FragmentPagerAdapter calls this only when it
            // holds no fragment for that position, so these objects are reused rather than
            // rebuilt.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows fragments, so titles needs at least as many entries for
            // getPageTitle.
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @OnClick(R.id.iv_search)
    public void onClick() {
        // Records the search_count event first, then opens SearchActivity through
        // BaseActivity.startPage.
        AnalyticsTracker.trackEvent(getActivity(),"search_count");
        BaseActivity.startPage(getActivity(), SearchActivity.class);
    }
}
