/*
 * Binds one stock part per row, showing its name and unit, a thumbnail of its first picture with a
 * "+N" count of extra pictures, and a selector whose checked state is kept in the bean. Rows that
 * are out of stock hide the selector and the take-photo button. Every data-changing override runs
 * the mutation in the base adapter first and then calls check, so a registered EmptyListner learns
 * whether the list is now empty.
 */
package qth.hh.com.carmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.util.Collection;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.StorageBean;

public class StorageAdapter extends BaseQuickAdapter<StorageBean, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert call, so they only ever refer to the row
     * bound most recently.
     */
    private GlideImageView glideImageView;
    private CardView cardView;
    private ImageView videoIcon;
    private EmptyListner emptyListner;
    private ImageView delete;

    public StorageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setEmptyListner(EmptyListner emptyListner) {
        this.emptyListner = emptyListner;
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageBean item) {

        helper.setText(R.id.name, item.getPartName());
        helper.setText(R.id.unit, item.getUnit() + "");
        helper.addOnClickListener(R.id.take_photo);
        helper.addOnClickListener(R.id.item0);
        TextView extraAmount = helper.getView(R.id.extra_amount);
        // Clicks on the take-photo button and the thumbnail go to the adapter's child click
        // listener, which the caller sets up.
        cardView = helper.getView(R.id.card);
        delete = helper.getView(R.id.delete);
        videoIcon = helper.getView(R.id.video_play_icon);

        //先变成不可删除 symbol
        delete.setVisibility(View.GONE);
        videoIcon.setVisibility(View.GONE);

        glideImageView = helper.getView(R.id.item0);
        // For example, with three pictures the card is shown and the extra count reads "+2". With
        // one picture the card is shown but no count text is set here.
        if (item.getPicList().size() != 0) {
            cardView.setVisibility(View.VISIBLE);
            if (item.getPicList().size() > 1) {
                extraAmount.setText("+" + (item.getPicList().size() - 1));
            }

            // Only the first picture is loaded. The cast means the picture list must hold ImgModel
            // elements.
            glideImageView.load(((ImgModel) item.getPicList().get(0)).getPic());
        } else {
            cardView.setVisibility(View.GONE);
        }

        if (item.isIsOutOfStock()) {
            helper.setVisible(R.id.selector, false);
            helper.setVisible(R.id.take_photo, false);
        } else {
            helper.setVisible(R.id.selector, true);
            helper.setVisible(R.id.take_photo, true);
        }


        ImageView selector = helper.getView(R.id.selector);
        // The checked state lives in the bean, not the view; the selector's selected state is
        // restored from the bean on bind.
        selector.setSelected(item.isChecked());
        selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view state is flipped first and then copied into the bean, so rebinding this
                // row later shows the same state.
                selector.setSelected(!selector.isSelected());
                item.setChecked(selector.isSelected());
            }
        });

    }

    @Override
    public void addData(StorageBean data) {
        super.addData(data);
        check();
    }

    @Override
    public void addData(Collection<? extends StorageBean> newData) {
        super.addData(newData);
        check();
    }

    @Override
    public void setNewData(List<StorageBean> data) {
        super.setNewData(data);
        check();
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        check();
    }

    /**
     * This only does something when a listener is set. A data size of zero calls emptyData, and
     * any other size calls hasData, so the listener is notified after each mutation even when the
     * state has not changed.
     */
    private void check() {
        if (this.emptyListner != null) {
            if (this.getData().size() == 0) {
                this.emptyListner.emptyData();
                Logger.e("storage当前无数据");
            } else {
                Logger.e("storage当前有数据");
                this.emptyListner.hasData();
            }
        }
    }
}
