/*
 * A ViewPager that pages vertically. A page transformer cancels the horizontal slide and moves
 * pages along Y instead, while touch events are remapped so that vertical drags look horizontal to
 * the base class. The remap scales by the view's width and height, so it also works for non-square
 * views, and applying it twice restores the event.
 */
package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }


    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        //  设置一种从上向下的滚动效果。反转true
        setPageTransformer(true, new VerticalPageTransformer());
        //去掉页面滑动后的阴影效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }


    //PageTransformer是一个去定义ViewPager切换动画的接口

    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {


            // position is the page's offset from the shown page in page widths: 0 is the shown
            // page, and -1 and 1 are one page away on either side.
            if (position < -1) {//离开屏幕左侧
                // Pages more than one page away are hidden so they do not show through while the
                // others are translated.
                page.setAlpha(0);

            } else if (position <= 1) { //position取值范围[-1,1]

                // Example: at position 0.5 the page is pulled back by half its width and pushed
                // down by half its height, so it sits halfway below the shown page instead of to
                // its right.
                page.setAlpha(1);
                // 抵消默认的水平滑动，改为垂直方向移动
                page.setTranslationX(-position * page.getWidth());
                page.setTranslationY(position * page.getHeight());

            } else {  //离开屏幕右侧

                page.setAlpha(0);

            }

        }

    }


    //交换得到的移动事件的X或者Y

    private MotionEvent swapXY(MotionEvent ev) {

        // Example with width 1080 and height 1920: a touch at (100, 960) becomes (540, about
        // 177.8), and a second call turns it back into (100, 960). The event is changed in place
        // and returned.
        float width = getWidth();

        float height = getHeight();

        //按宽高比例缩放，把Y坐标换成X坐标

        float newX = ev.getY() / height * width;

        //按宽高比例缩放，把X坐标换成Y坐标

        float newY = ev.getX() / width * height;


        ev.setLocation(newX, newY);

        return ev;

    }


    //根据控件的宽高配置好滑动事件的XY坐标之后，对这个事件进行拦截

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        //拦截的是经过了缩放处理的MotionEvent

        boolean intercept = super.onInterceptTouchEvent(swapXY(ev));

        //归还event

        swapXY(ev);

        // intercept was decided on the swapped coordinates; the call above has already put ev
        // back, so later handlers see the original touch position.
        return intercept;

    }


    //在对ViewPager滑动事件进行一次分发

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The base class reads the swapped X, which carries the finger's vertical travel, so a
        // vertical drag turns pages.
        return super.onTouchEvent(swapXY(ev));

    }

}
