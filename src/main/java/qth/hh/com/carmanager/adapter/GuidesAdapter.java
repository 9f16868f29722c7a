/*
 * Pages through a list of drawable resource ids, one full guide image per page. Each page inflates
 * a fresh view and returns that view itself as the page key. The image loads with disk caching
 * turned off and the splash image as placeholder. A click handler is attached only to the page at
 * index 2, and it calls the listener set through setOnItemClickListener, if one is set.
 */
package qth.hh.com.carmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sunfusheng.GlideImageView;

import java.util.List;

import qth.hh.com.carmanager.R;

public class GuidesAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private List data;
    private onItemClick onItemClickListener;

    public GuidesAdapter(Context context, List data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemClickListener(onItemClick onItemClick) {
        onItemClickListener = onItemClick;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        if (this.data == null) {
            return 0;
        }
        return this.data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.item_guide, null);
        GlideImageView giv = itemView.findViewById(R.id.img);

        // Each element is cast to Integer, so the list must hold resource ids only.
        giv.diskCacheStrategy(DiskCacheStrategy.NONE)
                .loadDrawable((Integer )this.data.get(position), R.mipmap.splash);

        // only the last guide page is clickable
        if(position==2){
            giv.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.click();
                }
            });
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    public interface onItemClick {
        void click();
    }

}
