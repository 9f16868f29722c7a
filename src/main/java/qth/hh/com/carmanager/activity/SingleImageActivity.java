package qth.hh.com.carmanager.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.ImgModel;

/**
 * 查看单张大图（签名）：PictureDetailsActivity with the one picture of "image_url" (or the
 * thumbnail "image_url_thumbnail" when that is all there is). Its pager carries the shared-element
 * name R.string.transitional_image.
 */
public class SingleImageActivity extends PictureDetailsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are written into this activity's own intent before super.onCreate, so they
        // are already there when the parent's onCreate runs.
        String url = getIntent().getStringExtra("image_url");
        ImgModel imgModel = new ImgModel();
        // A missing or empty "image_url" falls back to the thumbnail; if both are missing, the
        // single picture has no address.
        imgModel.setPic(TextUtils.isEmpty(url) ? getIntent().getStringExtra("image_url_thumbnail") : url);
        ArrayList<ImgModel> pic = new ArrayList<>();
        pic.add(imgModel);
        getIntent().putExtra("pic", pic);
        getIntent().putExtra("position", 0);
        super.onCreate(savedInstanceState);
        // This is set after super.onCreate, once viewPager has been set up, and must match the
        // name used by the screen that starts the transition.
        ViewCompat.setTransitionName(viewPager, getString(R.string.transitional_image));
    }
}
