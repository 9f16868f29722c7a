/*
 * Multi-type adapter for a media strip. Items of type 0 are images backed by ImgModel, and items
 * of type 1 are videos backed by VedioBean. Each is loaded into the same GlideImageView by its
 * picture or path. The deleteable flag controls whether the delete icon is shown and reported as a
 * child click. As in the other list adapters here, each data mutation is followed by check, which
 * tells an EmptyListner whether the list is empty.
 */
package qth.hh.com.carmanager.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.util.Collection;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.MulityItem;
import qth.hh.com.carmanager.bean.VedioBean;

public class VideoImgAdapter extends BaseMultiItemQuickAdapter<MulityItem, BaseViewHolder> {

    private EmptyListner emptyListner;
    private boolean deleteable;

    public VideoImgAdapter(List<MulityItem> data) {
        super(data);
        // These type numbers must match what each MulityItem returns from getItemType. Otherwise
        // no layout is registered for that item.
        addItemType(0, R.layout.item_img);
        addItemType(1, R.layout.item_vedio);
    }

    @Override
    protected void convert(BaseViewHolder helper, MulityItem item) {
        if (deleteable) {
            helper.setVisible(R.id.delete, true);
            // The delete click is reported through the adapter's child click listener, which the
            // caller sets up. It is only registered while deleteable is true.
            helper.addOnClickListener(R.id.delete);
        } else {
            helper.setVisible(R.id.delete, false);
        }
        GlideImageView glideImageView = helper.getView(R.id.item0);
        // The model is cast according to the item type, so each item must carry the matching model
        // class. Any other type leaves the image unchanged.
        switch (item.getItemType()) {
            case 0:
                glideImageView.load(((ImgModel) item.model).getPic(), R.mipmap.ic_launcher, 5);
                break;
            case 1:
                glideImageView.load(((VedioBean) item.model).getPath(), R.mipmap.ic_launcher, 5);
                break;
            default:
                break;
        }


    }

    /**
     * Rebinding every row is what makes the new delete visibility appear on items that are already
     * shown.
     */
    public void setDeleteable(boolean delete) {
        this.deleteable = delete;
        notifyDataSetChanged();
    }

    @Override
    public void addData(MulityItem data) {
        super.addData(data);
        check();
    }

    @Override
    public void addData(Collection<? extends MulityItem> newData) {
        super.addData(newData);
        check();
    }

    @Override
    public void setNewData(List<MulityItem> data) {
        super.setNewData(data);
        check();
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        check();
    }

    /**
     * The listener is optional. An empty data list calls emptyData, and anything else calls
     * hasData.
     */
    private void check() {
        if (this.emptyListner != null) {
            if (this.getData().size() == 0) {
                this.emptyListner.emptyData();
                Logger.e("当前无数据");
            } else {
                Logger.e("当前有数据");
                this.emptyListner.hasData();
            }
        }
    }

    public void setEmptyListner(EmptyListner emptyListner) {
        this.emptyListner = emptyListner;
    }
}
