package qth.hh.com.carmanager.TransForms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** * Description : 翻页动画：左页淡出并缩小下沉，右页滑入 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one width away are hidden.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            // The page leaving to the left, or the current one: default slide.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // The page coming from the right fades in and grows while it stays in place.
            page.setAlpha(1 - position);
            // Cancels the pager's slide so the page stays put: position 0.5 on a 400 px page
            // shifts it by -200 px.
            page.setTranslationX(page.getWidth() * -position);
            // Goes from 0.75 at position 1 to 1 at position 0; at 0.5 it is 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
