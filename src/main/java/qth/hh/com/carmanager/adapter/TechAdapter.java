/*
 * Binds each tech list card: a cover image scaled to half the screen width, a play icon shown only
 * for video entries, a circular avatar with a logo placeholder, and the title, author name and
 * thumbs-up count.
 */
package qth.hh.com.carmanager.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.TechBean;

public class TechAdapter extends BaseQuickAdapter<TechBean.TechListBean, BaseViewHolder> {

    /**
     * The target width is computed on the first bind only and then reused. For example, a
     * 1080-pixel-wide display gives 540.
     */
    private boolean isFirst = true;
    int width;

    public TechAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TechBean.TechListBean item) {

        if (isFirst) {
            width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
            isFirst = false;
        }

        GlideImageView image = helper.getView(R.id.giv_image);
        GlideImageView avatar = helper.getView(R.id.giv_avatar);
        CheckBox starBox = helper.getView(R.id.cb_star);
        ImageView playIcon = helper.getView(R.id.iv_play);

        if (item.isIsVideo()) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }

        // Glide is asked for the column width with the original height, and fitCenter keeps the
        // image's aspect ratio. Each card's image height therefore follows its source picture.
        Glide.with(mContext)
                .load(item.getPicUrl())
                .apply(new RequestOptions()
                        .override(width, Target.SIZE_ORIGINAL)
                        .fitCenter())
                .into(image);

        avatar.loadCircle(item.getUserImage(), R.mipmap.logo_circle);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_star, item.getThumbsup() + "");

    }
}
