/*
 * Page animation for ViewPager: a page shrinks to no less than 85% and fades to half opacity as it
 * moves away from the middle. Pages more than one page width away are hidden.
 */
package qth.hh.com.carmanager.TransForms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** * Description : 翻页动画：离开中间的页缩小并变淡 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // At position 0.1 the scale is max(0.85, 0.9) = 0.9. The alpha is then 0.5 + (0.05 / 0.15)
        // * 0.5, which is about 0.67. At position 0.5 the scale is capped at 0.85, giving an alpha
        // of 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = page.getHeight() * (1 - scale) / 2;
        float horzMargin = page.getWidth() * (1 - scale) / 2;
        // Pull the shrunk page back towards the middle so the gap between pages stays small.
        page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
