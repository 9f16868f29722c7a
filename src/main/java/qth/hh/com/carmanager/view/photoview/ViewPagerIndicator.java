/*
 * Page-change listener that builds one dot image per page in the given row and highlights the dot
 * of the selected page. It also finishes the hosting activity when the user drags on the last page
 * without the pager moving. The constructor only builds the dots; the caller must register this
 * object with the pager for the callbacks to run.
 */
package qth.hh.com.carmanager.view.photoview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.AppManager;

public class ViewPagerIndicator implements ViewPager.OnPageChangeListener{

    /**
     * img1 marks the selected dot and img2 every other dot.
     */
    private int img1=R.drawable.dot;
    private int img2=R.drawable.dot2;
    private int imgSize=15;
    private int size;//设置图片总数个数
    private Context context;
    private ViewPager viewPager;
    private LinearLayout dotLayout;//设置导航栏 对象
    private List<ImageView> dotViewLists=new ArrayList<ImageView>();
    private int currentpage=-1;
    private int state;
    private boolean close=true;
    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout dotLayout,int size){
        this.context=context;
        this.viewPager=viewPager;
        this.dotLayout=dotLayout;
        this.size=size;
        // Each dot keeps its image's natural size with 10 pixels of margin on each side; with size
        // 0 no dots are added.
        for(int i=0;i<size;i++){
            ImageView imageView=new ImageView(context);
            LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));//定义小圆点的宽高
            layoutParams.leftMargin=10;//定义小圆点的左边距
            layoutParams.rightMargin=10;
            if(i==0){//设置第一张显示的小圆点 为选择的图片
                imageView.setBackgroundResource(img1);
            }else{//设置其他未选中的小圆点
                imageView.setBackgroundResource(img2);
            }
            dotLayout.addView(imageView, layoutParams);//导航容器添加小圆点
            dotViewLists.add(imageView);        //添加小圆点的
        }
        // A single page needs no indicator, so the row is hidden.
        if (size==1){
            dotLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPageSelected(int position) {
        for(int i=0;i<size;i++){
            // The modulo wraps positions past the dot count: with 5 dots, position 7 highlights
            // dot 2. With size 0 the loop body never runs, so no division by zero occurs.
            if(position % size==i){
                dotViewLists.get(i).setBackgroundResource(img1);
            }else{
                dotViewLists.get(i).setBackgroundResource(img2);
            }
        }
    }
    boolean mIsScrolled;
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // States 0, 1 and 2 are ViewPager's idle, dragging and settling states.
        switch (i) {
            case 0://滑动停止的状态
                    // Reaching idle on the last page without passing through the dragging or settling
                    // states that set mIsScrolled finishes the hosting activity; context must be an
                    // Activity or the cast fails.
                    if (!mIsScrolled && viewPager.getAdapter() != null
                            && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1){//是pages滚动到了边界-------滚到了最后一张---结束当前viewpager
                        AppManager.finishActivity((Activity) context);
                    }
                currentpage = viewPager.getCurrentItem();
                // Set after idle so a repeated idle report does not finish the activity unless a
                // new drag has started.
                mIsScrolled = true;
                break;
            // A drag clears the flag; a normal swipe then goes through settling and arrives at
            // idle with the flag true, so only a drag that cannot move the pager, such as one past
            // the last page, reaches idle with it false.
            case 1:
                mIsScrolled = false;
                break;
            case 2:
                mIsScrolled = true;
                break;
            default:
                break;
        }

    }
}
