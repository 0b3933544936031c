/*
 * Adapts a fixed list of page views to a ViewPager: each page view serves as its own item key,
 * added to the pager when instantiated and removed when destroyed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows Main's knock pages in its pager, each page its own view.
 */
public class TabPagerAdapter extends PagerAdapter {
    private final List<? extends View> pages;

    public TabPagerAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets it be added again later, as a view can have only one parent.
        container.removeView((View) object);
    }
}
