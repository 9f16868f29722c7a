/*
 * Shows a list of images full screen in a swipeable pager, starting at a chosen index. onCreate
 * reads a serialized image list under "pic" and a start index under "position" from the intent
 * extras. It then builds PictureAdapter over that list, adds a zoom-out page transition and a dot
 * indicator sized to the list, and jumps to the start index. The adapter inflates one page per
 * position and loads the image path with Glide, or a bundled default icon when the path is empty.
 */
package qth.hh.com.carmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.TransForms.ZoomOutPageTransformer;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.view.photoview.MutipleTouchViewPager;
import qth.hh.com.carmanager.view.photoview.PhotoView;
import qth.hh.com.carmanager.view.photoview.ViewPagerIndicator;

/**
 * 大图页面
 */

public class PictureDetailsActivity extends BaseActivity {

  @BindView(R.id.large_photo_image_View)
  ImageView largePhotoImageView;
  @BindView(R.id.large_photo_loading)
  ProgressBar largePhotoLoading;
  @BindView(R.id.large_photo_picture_viewpager)
  MutipleTouchViewPager viewPager;
  @BindView(R.id.dots)
  LinearLayout dots;
  /**
   * Start page index. It stays 0 if the extras can't be read.
   */
  private int current;
  /**
   * Starts as an empty list, so if reading the extras throws, the pager shows zero pages and the
   * indicator gets a count of 0.
   */
  private List<ImgModel> pictureDetails = new ArrayList<>();
  private PictureAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    if (getIntent() != null) {
      // The cast is unchecked. Missing extras throw here, and the exception is caught and printed,
      // leaving the defaults in place.
      try {
        pictureDetails = (List<ImgModel>) getIntent().getExtras().
          getSerializable("pic");
        current = getIntent().getExtras().getInt("position");
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
    adapter = new PictureAdapter(this);
    viewPager.setPageTransformer(false, new ZoomOutPageTransformer());
    viewPager.setAdapter(adapter);
    // The indicator gets the list size once, at this point, so a later change to the list doesn't
    // change its dot count.
    viewPager.addOnPageChangeListener(new ViewPagerIndicator(this, viewPager, dots, pictureDetails.size()));
    // Called after setAdapter because ViewPager ignores the index when it has no adapter. An index
    // past the end is clamped to the last page.
    viewPager.setCurrentItem(current);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_picture_details;
  }

  /**
   * Left empty. All setup happens in onCreate after ButterKnife binds the views.
   */
  @Override
  protected void initView() {

  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void getData() {

  }

  private class PictureAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context mContext;


    public PictureAdapter(Context ctx) {
      this.inflater = LayoutInflater.from(ctx);
      mContext = ctx;
    }

    @Override
    public int getCount() {
      // The same as the list size. An empty list gives 0 pages.
      return pictureDetails.size() > 0 ? pictureDetails.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      View imageLayout = inflater.inflate(R.layout.picturedetail_item_viewpager_image, container, false);
      final PhotoView imageView = imageLayout.findViewById(R.id.image_photoView);
      // Each page's PhotoView gets its position as its id, for example page 2 gets id 2.
      imageView.setId(position);
      final ProgressBar spinner = imageLayout.findViewById(R.id.loading);
      // The spinner is hidden here and never shown again, because Glide is given no callback.
      spinner.setVisibility(View.GONE);


      // A null or empty path falls back to the bundled default icon instead of handing Glide an
      // empty source.
      if (TextUtils.isEmpty(pictureDetails.get(position).getPic())) {
        Glide.with(mContext).load(R.mipmap.user_default_icon)
          .apply(new RequestOptions().optionalFitCenter())
          .into(imageView);
      } else {
        Glide.with(mContext).load(pictureDetails.get(position).getPic())
          .apply(new RequestOptions().optionalFitCenter())
          .into(imageView);
      }

      // Under the PagerAdapter contract, the adapter adds the page itself and returns the view as
      // its key. That is why isViewFromObject compares by identity and destroyItem removes the
      // same object.
      container.addView(imageLayout);
      return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }
}
