/*
 * Binds one row per group of order photos. Each row shows the group's name and a horizontal strip
 * of thumbnails driven by its own nested adapter, which is rebuilt on every bind. A tap on a
 * thumbnail goes to the registered ImgClickListener with both the outer row position and the
 * thumbnail position. Every change made through addData, setNewData or remove is followed by
 * check(), which tells the EmptyListner whether the list is now empty.
 */
package qth.hh.com.carmanager.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.util.Collection;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.OrderDetailBean;
import qth.hh.com.carmanager.util.GlideRoundTransform;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;

public class PartPhotoAdapter extends BaseQuickAdapter<OrderDetailBean.Model15Bean, BaseViewHolder> {
    private EmptyListner emptyListner;
    /**
     * Holds the nested adapter of whichever row was bound last. Each convert call replaces it, so
     * it does not stay tied to any one row.
     */
    private BaseQuickAdapter partPhotoAdapter;
    private RecyclerView photo;
    private GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 5);

    public PartPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderDetailBean.Model15Bean item) {
        photo = helper.getView(R.id.photo);
        // The group is marked deletable only when its name equals this fixed string exactly. The
        // flag is written onto the bean itself and is recomputed on every bind.
        if (item.getName().equals("我")) {
            item.setDelete(true);
        } else {
            item.setDelete(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        helper.setText(R.id.name, item.getName() + " ");
        photo.setLayoutManager(linearLayoutManager);
        // A new nested adapter is created on every bind, so the strip always reflects the current
        // item's path list. Video entries also get the play icon.
        photo.setAdapter(partPhotoAdapter = new BaseQuickAdapter<ImgModel, BaseViewHolder>(R.layout.item_img) {
            @Override
            protected void convert(BaseViewHolder helper1, ImgModel item) {
                GlideImageView item0 = helper1.getView(R.id.item0);
                item0.load(item.getPic(), R.mipmap.image_loading, glideRoundTransform);
                if (item.isVideo()) {
                    helper1.setVisible(R.id.video_play_icon, true);
                } else {
                    helper1.setVisible(R.id.video_play_icon, false);
                }
            }
        });
        partPhotoAdapter.setNewData(item.getPathList());
        partPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the outer row's layout position and the tapped thumbnail's index. For
                // example, the third photo of the second group gives partPosition 1 and position
                // 2.
                imgClickListener.onClick(view, helper.getLayoutPosition(), position);
            }
        });
        // Recycled rows keep their decorations, so the transparent divider is added only when the
        // strip has none. Without this check, the spacing would stack up on each rebind.
        if (photo.getItemDecorationCount() > 0) {
            if (photo.getItemDecorationAt(0) == null) {
                photo.addItemDecoration(new mDividerItemGridDecoration(mContext, 7f, Color.parseColor("#00000000")));
            }
        } else {
            photo.addItemDecoration(new mDividerItemGridDecoration(mContext, 7f, Color.parseColor("#00000000")));
        }
    }

    private ImgClickListener imgClickListener;

    public void setImgClickListener(ImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    public interface ImgClickListener {
        void onClick(View v, int partPosition, int position);
    }

    @Override
    public void addData(OrderDetailBean.Model15Bean data) {
        super.addData(data);
        check();
    }

    @Override
    public void addData(Collection<? extends OrderDetailBean.Model15Bean> newData) {
        super.addData(newData);
        check();
    }

    @Override
    public void setNewData(List<OrderDetailBean.Model15Bean> data) {
        super.setNewData(data);
        check();
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        check();
    }

    /**
     * Reports the list state after a mutation. A size of 0 calls emptyData and any other size
     * calls hasData. Nothing happens while no EmptyListner is set.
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
