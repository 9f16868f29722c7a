/*
 * Pages through full-size photos, one PhotoFragment per entry of the "pic" extra, with a zoom-out
 * transition and a dot indicator. All the work happens once in initView: the list of fragments is
 * built first, and the adapter and the indicator are both made from that same list, so the number
 * of dots matches the number of pages. getData has nothing to load.
 */
package qth.hh.com.carmanager.activity;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.TransForms.ZoomOutPageTransformer;
import qth.hh.com.carmanager.adapter.TabViewpagerAdapter;
import qth.hh.com.carmanager.base.FBaseActivity;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.fragment.PhotoFragment;
import qth.hh.com.carmanager.view.photoview.MutipleTouchViewPager;
import qth.hh.com.carmanager.view.photoview.ViewPagerIndicator;

/**
 * 查看大图：一页一个 PhotoFragment（可缩放，轻触关闭，长按保存）。Extras as the other viewers:
 * "pic" (ArrayList<ImgModel>; a video shows its screenshot) and "position".
 */
public class LokPVActivity extends FBaseActivity {
    @BindView(R.id.large_photo_picture_viewpager)
    MutipleTouchViewPager viewPager;
    @BindView(R.id.dots)
    LinearLayout dots;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_picture_details;
    }

    @Override
    protected void initView() {
        // Unchecked cast of the extra. A missing extra leaves zero pages and zero dots.
        ArrayList<ImgModel> pics = (ArrayList<ImgModel>) getIntent().getSerializableExtra("pic");
        List<Fragment> fragments = new ArrayList<>();
        if (pics != null) {
            for (ImgModel pic : pics) {
                PhotoFragment fragment = new PhotoFragment();
                // Only each model's getPic value is passed to the fragment.
                fragment.setPhotoPath(pic.getPic());
                fragment.setContext(this);
                fragments.add(fragment);
            }
        }
        // false keeps the pages in their normal drawing order while the zoom-out transform runs.
        viewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        viewPager.setAdapter(new TabViewpagerAdapter(getSupportFragmentManager(), fragments));
        // The indicator gets the fragment count, so the dot row is sized to the pages built above.
        viewPager.addOnPageChangeListener(new ViewPagerIndicator(this, viewPager, dots, fragments.size()));
        // Set after the adapter, so the page exists; ViewPager clamps an out-of-range value, e.g.
        // position 7 with 5 photos opens the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void getData() {

    }
}
