/*
 * PagerAdapter over a fixed list of ready-made views: each page is the view at its position, added
 * to the container on instantiate and removed on destroy.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    // 获得size
    @Override
    public int getCount() {
        // A null list yields zero pages.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    // 销毁Item
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is found again by position in the list; the object argument is not used.
        container.removeView(views.get(position));
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the whole test.
        return view == object;
    }

    // 初始化Item
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that already has another parent makes addView throw IllegalStateException.
        container.addView(views.get(position), 0);
        return views.get(position);
    }
}
