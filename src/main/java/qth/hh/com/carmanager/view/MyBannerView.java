/*
 * Auto-turning banner: setImages builds one ImageView and one dot per item and hands the views to
 * a ViewPager, the page listener swaps dot drawables to mark the current page, and the next
 * Runnable advances a page and posts itself again. start() sets a flag read on attach, and
 * detaching removes the pending Runnable, so turning stops off the window and resumes once the
 * view is attached again.
 */
package qth.hh.com.carmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.BannerAdapter;
import qth.hh.com.carmanager.bean.BannerBean;
import qth.hh.com.carmanager.util.DisplayUtil;

/**
 * 首页轮播图：图片地址或 BannerBean.Model1Bean（取 PIC），带圆点指示，start() 后每 3 秒翻页。
 */
public class MyBannerView extends FrameLayout {

    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final LinearLayout dots;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Moves only with two or more pages; with 3 pages it goes 0, 1, 2, 0 as the modulo
            // wraps back.
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            }
            // Posts itself again even when it did not advance, so images set later start turning
            // without a new start().
            postDelayed(this, INTERVAL);
        }
    };

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DisplayUtil.dip2px(context, 8);
        addView(dots, lp);
        // Dots match pages by index, so setImages adds them in the same order as the views.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setBackgroundResource(i == position ? R.drawable.dot : R.drawable.dot2);
                }
            }
        });
    }

    /** Image URLs (String) or banner beans; anything else is loaded from its toString(). */
    public void setImages(List<?> images) {
        List<View> views = new ArrayList<>();
        dots.removeAllViews();
        int size = DisplayUtil.dip2px(getContext(), 6);
        // A null list gives no pages and no dots.
        for (Object image : images == null ? new ArrayList<>() : images) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object url = image instanceof BannerBean.Model1Bean ? ((BannerBean.Model1Bean) image).getPIC() : image;
            Glide.with(this).load(url == null ? null : url.toString()).placeholder(R.mipmap.image_loading)
                    .error(R.mipmap.image_load_err).into(view);
            views.add(view);
            View dot = new View(getContext());
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(size, size);
            dlp.leftMargin = dlp.rightMargin = size / 2;
            // The first dot starts selected because the pager opens on page 0.
            dot.setBackgroundResource(dots.getChildCount() == 0 ? R.drawable.dot : R.drawable.dot2);
            dots.addView(dot, dlp);
        }
        pager.setAdapter(new BannerAdapter(views));
        // One image or none hides the dots.
        dots.setVisibility(views.size() > 1 ? VISIBLE : GONE);
    }

    /** Starts turning the pages. */
    public void start() {
        started = true;
        // Removing first stops a second start() from stacking a second Runnable, which would turn
        // pages twice as often.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching, so the Runnable does not fire while the view is off the
        // window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
