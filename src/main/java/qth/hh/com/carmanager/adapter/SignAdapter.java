/*
 * Shows image thumbnails fitted inside their cells, with the play icon and extra-count views
 * always hidden. Whether the foreground overlay shows is fixed at construction, while the delete
 * view follows a switch that rebinds all rows when changed. Every list mutation it overrides,
 * including both positional addData forms, ends with check() to report empty or non-empty to the
 * EmptyListner.
 */
package qth.hh.com.carmanager.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;

import java.util.Collection;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.bean.ImgModel;

public class SignAdapter extends BaseQuickAdapter<ImgModel,BaseViewHolder> {
    private boolean deletable=false;
    private EmptyListner emptyListner;
    private boolean forground=false;

    public SignAdapter(int layoutResId,boolean forground) {
        super(layoutResId );
        this.forground=forground;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgModel item) {
        helper.setVisible(R.id.delete,deletable);
        GlideImageView my_img = helper.getView(R.id.item0);
        // Fit-center scaling shows the whole image inside the cell without cropping.
        my_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        my_img.load(item.getPic(), R.mipmap.image_load_err, 5);
        // These views are set on every bind regardless of the item, so a recycled row shows no
        // play icon or count, and the overlay matches the constructor flag.
        helper.setVisible(R.id.video_play_icon,false);
        helper.setVisible(R.id.foregroundView,forground);
        helper.setVisible(R.id.extra_amount,false);
    }

    @Override
    public void setNewData(List<ImgModel> data) {
        super.setNewData(data);
        check();
    }

    @Override
    public void addData(ImgModel data) {
        super.addData(data);
        check();
    }

    @Override
    public void addData(Collection<? extends ImgModel> data) {
        super.addData(data);
        check();
    }

    @Override
    public void addData(int position, ImgModel data) {
        super.addData(position, data);
        check();
    }

    @Override
    public void addData(int position, Collection<? extends ImgModel> newData) {
        super.addData(position, newData);
        check();
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        check();
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        // Rebinds all rows so the delete views appear or disappear at once.
        notifyDataSetChanged();
    }

    public void setEmptyListner(EmptyListner emptyListner) {
        this.emptyListner = emptyListner;
    }

    /**
     * A size of 0 calls emptyData and any other size calls hasData, with no logging. Nothing runs
     * while no listener is set.
     */
    private void check() {
        if (emptyListner != null) {
            if (getData().size() == 0) {
                emptyListner.emptyData();
            } else {
                emptyListner.hasData();
            }
        }
    }


}
