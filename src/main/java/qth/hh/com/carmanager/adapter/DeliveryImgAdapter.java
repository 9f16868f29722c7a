/*
 * Shows the photos of one delivery row with rounded corners, a loading placeholder and an error
 * image, with a delete icon that follows the deleteable flag. The fourth cell doubles as an
 * overflow marker: when there are more than four photos it shows "+N", and it never shows the
 * video icon. Each overridden add, replace and remove call is followed by check, which reports
 * empty or non-empty to an optional EmptyListner; DeliveryAdapter uses that report to drop its
 * add-photo footer.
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
import qth.hh.com.carmanager.bean.DeliveryBean;
import qth.hh.com.carmanager.util.GlideRoundTransform;

public class DeliveryImgAdapter extends BaseQuickAdapter<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean, BaseViewHolder> {
    private GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 5);

    private boolean deleteable;

    public DeliveryImgAdapter(int res) {
        super(res);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean item) {
        ((GlideImageView) helper.getView(R.id.item0)).error(R.mipmap.image_load_err).load(item.getImage(), R.mipmap.image_loading, glideRoundTransform);

        if (deleteable) {
            // The delete icon is shown only in deleteable mode.
            helper.setVisible(R.id.delete, true);
            helper.addOnClickListener(R.id.delete);
        } else
            helper.setVisible(R.id.delete, false);


        // The play icon appears for videos everywhere except adapter position 3, where the
        // overflow count sits.
        if (item.isIsVideo() && helper.getAdapterPosition() != 3) {
            helper.setVisible(R.id.video_play_icon, true);

        }
        else
            helper.setVisible(R.id.video_play_icon, false);


        helper.addOnClickListener(R.id.delete);

        // e.g. with 7 photos the cell at position 3 reads "+3"; with 4 or fewer no count is
        // written.
        if (getData().size() > 4 && helper.getAdapterPosition() == 3) {
            helper.setText(R.id.extra_amount, "+" + (getData().size() - 4));

        }


    }

    /**
     * Rebinds all cells so the delete icons appear or vanish together.
     */
    public void setDeleteable(boolean deleteable) {

        this.deleteable = deleteable;
        notifyDataSetChanged();
    }

    private EmptyListner emptyListner;


    @Override
    public void addData(DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean data) {
        super.addData(data);
        check();
    }

    @Override
    public void addData(Collection<? extends DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> newData) {
        super.addData(newData);
        check();
    }

    @Override
    public void setNewData(List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> data) {
        super.setNewData(data);
        check();
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        check();
    }

    /**
     * With no listener set nothing happens; otherwise size 0 calls emptyData and any other size
     * calls hasData.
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
