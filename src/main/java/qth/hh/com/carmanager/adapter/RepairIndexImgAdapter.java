/*
 * Fills the four-column picture grid of a repair card with rounded thumbnails, using an error
 * image for failed loads and a loading placeholder. The delete view is hidden on every bind. When
 * there are more than four pictures, the fourth cell carries a "+N" count of the extra ones. Calls
 * to addData and setNewData end with check(), which reports empty or non-empty to the
 * EmptyListner.
 */
package qth.hh.com.carmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.util.Collection;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.util.GlideRoundTransform;

public class RepairIndexImgAdapter extends BaseQuickAdapter<ImgModel, BaseViewHolder> {
    private EmptyListner emptyListner;
    private boolean deleteable;
    GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 5);

    public RepairIndexImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgModel item) {
        GlideImageView item0 = helper.getView(R.id.item0);
        helper.setVisible(R.id.delete, false);
        item0.error(R.mipmap.image_load_err)
                .load(item.getPic(), R.mipmap.image_loading, glideRoundTransform);
        // The play icon is suppressed at position 3, which is the cell that can carry the overflow
        // count.
        if (item.isVideo() && helper.getAdapterPosition() != 3) {
            helper.setVisible(R.id.video_play_icon, true);
        } else {
            helper.setVisible(R.id.video_play_icon, false);
        }
        // The extra count is the list size minus four, so seven pictures show "+3" on the fourth
        // cell. With four or fewer pictures, nothing is written.
        if (getData().size() > 4 && helper.getAdapterPosition() == 3) {
            helper.setText(R.id.extra_amount, "+" + (getData().size() - 4));
        }
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
        notifyDataSetChanged();
    }

    @Override
    public void addData(ImgModel data) {
        super.addData(data);
        check();
    }

    @Override
    public void addData(Collection<? extends ImgModel> newData) {
        super.addData(newData);
        check();
    }

    @Override
    public void setNewData(List<ImgModel> data) {
        super.setNewData(data);
        check();
    }

    /**
     * An empty list calls emptyData and any other size calls hasData. The check is skipped when no
     * listener is set.
     */
    private void check() {
        if (emptyListner != null) {
            if (getData().size() == 0) {
                emptyListner.emptyData();
                Logger.e("当前无数据");
            } else {
                Logger.e("当前有数据");
                emptyListner.hasData();
            }
        }
    }

    public void setEmptyListner(EmptyListner emptyListner) {
        this.emptyListner = emptyListner;
    }
}
