/*
 * Shows a list of image or video thumbnails, each loaded with rounded corners and a loading
 * placeholder, with optional delete, play and marker overlays. The deleteable switch decides on
 * every bind whether the delete view is shown, and changing it rebinds all rows. Each change
 * through addData, setNewData or remove ends with check(), which reports empty or non-empty to the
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

public class PhotoAdapter extends BaseQuickAdapter<ImgModel, BaseViewHolder> {
    private EmptyListner emptyListner;
    private boolean deleteable;
    private GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 5);

    public PhotoAdapter(int layoutResId) {
        super(R.layout.item_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgModel item) {
        GlideImageView item0 = helper.getView(R.id.item0);
        item0.load(item.getPic(), R.mipmap.image_loading, glideRoundTransform);

        // The delete view is shown only when deleting is enabled.
        if (deleteable) {
            helper.setVisible(R.id.delete, true);
            // Registers the delete view for the adapter's child-click callback, so the host can
            // react to delete taps.
            helper.addOnClickListener(R.id.delete);
        } else {
            helper.setVisible(R.id.delete, false);
        }
        if (item.isVideo()) {
            helper.setVisible(R.id.video_play_icon, true);
        } else {
            helper.setVisible(R.id.video_play_icon, false);
        }
        // The marker overlay follows the item's marker flag on every bind, so a recycled row never
        // keeps a stale marker.
        helper.setVisible(R.id.markflag,item.isMarker());
        helper.addOnClickListener(R.id.delete);
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
        // Rebinds every row so that visible delete views change at once rather than only after
        // later scrolling.
        notifyDataSetChanged();
    }

    public boolean isDeleteable() {
        return deleteable;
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

    @Override
    public void remove(int position) {
        super.remove(position);
        check();
    }

    /**
     * A size of 0 calls emptyData and any other size calls hasData. Without a listener it does
     * nothing.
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
