/*
 * Serves a fixed list of ready-built views as pages: each view is added to the container when its
 * page is created and removed when it is destroyed, and the view itself is the page's key, so
 * isViewFromObject is an identity check.
 */
package qth.hh.com.carmanager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages made of ready views, one view a page.
 */
public class MyViewPageAdapter extends PagerAdapter {
    private List<View> views;

    public MyViewPageAdapter(List<View> views) {
        // The list is kept as given; its size is the page count, so changing it afterwards needs
        // notifyDataSetChanged.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
