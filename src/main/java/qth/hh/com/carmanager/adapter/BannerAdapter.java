/*
 * Pager adapter over a fixed list of prebuilt views; the page count is the list size captured at
 * construction, and each position maps to the view at position modulo that size.
 */
package qth.hh.com.carmanager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BannerAdapter extends PagerAdapter{

    private List<View> viewList;

    private int size;

    private final int cacheCount=3;



    public BannerAdapter(List<View> viewList){

        this.viewList=viewList;

        size=viewList.size();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // With three or fewer views nothing is removed here, so instantiateItem must detach a view
        // from its current parent before adding it again.
        if(viewList.size()>cacheCount){

            container.removeView(viewList.get(position % size));

        }



    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {



        ViewGroup viewGroup=(ViewGroup)viewList.get(position % size).getParent();

        if(viewGroup!=null){

            viewGroup.removeView(viewList.get(position % size));

        }

        container.addView(viewList.get(position % size));

        return viewList.get(position % size);

    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {


        return view==o;

    }

}
