/*
 * Runs a guide of four swipeable pages with a row of dot indicators. onCreate inflates one view
 * per entry in guideLayouts and wires the enter button on the last page. initDots then takes the
 * children of guide_pager_guide as dots tagged with their index. Swiping updates the dots through
 * PageChangeListener, tapping a dot jumps to its page, and tapping the enter button opens
 * SplashActivity. Any pause calls UserPrefs.setFirstOpenDone(true) and finishes the activity.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserPrefs;
import unnamed.ViewPagerAdapter;

public class WelcomeGuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The order here is the page order. The number of pages and dots and every bounds check come
     * from this array's length.
     */
    private static final int[] guideLayouts = new int[]{R.layout.layout_guide_one, R.layout.layout_guide_two, R.layout
            .layout_guide_three, R.layout.layout_guide_four};

    private ViewPager viewPager;
    private ViewPagerAdapter guideAdapter;
    private List<View> guidePages;
    private ImageView enterButton;

    // 底部小圆点图标和当前选中的位置
    private ImageView[] dots;
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        guidePages = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = null;

        for (int i = 0; i < guideLayouts.length; i++) {
            view = inflater.inflate(guideLayouts[i], null);
            // Only the last page has the enter button. Its "enter" String tag is how onClick tells
            // it apart from the dots, whose tags are Integer indexes.
            if (i == guideLayouts.length - 1) {
                enterButton = (ImageView) view.findViewById(R.id.railway_enter);
                enterButton.setTag("enter");
                enterButton.setOnClickListener(this);
            }
            guidePages.add(view);
        }

        viewPager = ((ViewPager) findViewById(R.id.guide_view_pager));
        guideAdapter = new ViewPagerAdapter(guidePages);
        viewPager.setAdapter(guideAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        initDots();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The guide is marked done and closed on any pause, so it is never resumed after the
        // screen is left.
        UserPrefs.setFirstOpenDone(this, true);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dots carry Integer tags, so equals("enter") is false for them and their tag is unboxed
        // as a page index.
        if (v.getTag().equals("enter")) {
            enterApp();
        } else {
            int i = (Integer) v.getTag();
            goToPage(i);
            updateDots(i);
        }
    }

    private void enterApp() {
        startActivity(new Intent(this, SplashActivity.class));
        UserPrefs.setFirstOpenDone(this, true);
        finish();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            updateDots(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private void initDots() {
        LinearLayout linearLayout = ((LinearLayout) findViewById(R.id.guide_pager_guide));

        dots = new ImageView[guideLayouts.length];
        for (int i = 0; i < guideLayouts.length; i++) {
            // The indicator layout needs at least as many child ImageViews as there are guide
            // pages. Children past that count are ignored.
            dots[i] = (ImageView) linearLayout.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);
        }
        currentPage = 0;
        dots[currentPage].setEnabled(true);
    }

    private void updateDots(int i) {
        // Nothing changes when i is already the current page. Moving from 0 to 2, for example,
        // enables dots[2], disables dots[0] and sets currentPage to 2.
        if (i >= 0 && i <= guideLayouts.length && currentPage != i) {
            dots[i].setEnabled(true);
            dots[currentPage].setEnabled(false);
            currentPage = i;
        }
    }

    private void goToPage(int i) {
        // Out-of-range indexes are ignored rather than passed to the pager.
        if (i >= 0 && i < guideLayouts.length) {
            viewPager.setCurrentItem(i);
        }
    }
}
