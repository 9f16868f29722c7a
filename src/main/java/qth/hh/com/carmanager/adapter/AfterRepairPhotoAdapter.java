/*
 * Binds one row per staff member's picture group: the name plus a nested horizontal list of
 * photos, built fresh on every bind with its own inner adapter. A tap on an inner photo reaches
 * the registered ImgClickListener with both the outer row position and the photo's position inside
 * that row. Each overridden add, replace and remove call is followed by check(), which tells an
 * optional EmptyListner whether the outer list is now empty.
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
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;

public class AfterRepairPhotoAdapter extends BaseQuickAdapter<OrderDetailBean.StaffPicListNewBean, BaseViewHolder> {
        /**
         * Rounded-corner transform with radius 5, shared by every inner photo cell.
         */
        private GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 5);

        /**
         * The photo and photoAdapter fields hold whichever row was bound last; each convert call
         * overwrites them.
         */
        private RecyclerView photo;
    private BaseQuickAdapter photoAdapter;
    private ImgClickListener imgClickListener;

    public AfterRepairPhotoAdapter(int res) {
        super(res);
    }

    @Override
        protected void convert(final BaseViewHolder helper, OrderDetailBean.StaffPicListNewBean item) {
        LogUtil.d("数据：" + item.getName() );

          photo = helper.getView(R.id.photo);
          // The delete flag is set only when the name is exactly "我" and is reset to false on
          // every other bind; getName() must be non-null here because equals is called on it.
          if(item.getName().equals("我"))
              item.setDelete(true);
          else
              item.setDelete(false);
          LinearLayoutManager manager = new LinearLayoutManager(mContext);
         manager.setOrientation(LinearLayoutManager.HORIZONTAL);

         helper.setText(R.id.name, item.getName()+" ");
         photo.setLayoutManager(manager);
         // A new inner adapter is made per bind; each cell loads its picture with a loading
         // placeholder and shows the play icon only for video entries.
         photoAdapter = new BaseQuickAdapter<ImgModel, BaseViewHolder>(R.layout.item_img) {
             @Override
             protected void convert(BaseViewHolder holder, ImgModel item) {
                 ((GlideImageView) holder.getView(R.id.item0)).load(item.getPic(), R.mipmap.image_loading, glideRoundTransform);
                 if (item.isVideo())
                     holder.setVisible(R.id.video_play_icon, true);
                 else
                     holder.setVisible(R.id.video_play_icon, false);

             }
         };
         photo.setAdapter(photoAdapter);
         photoAdapter.setNewData(item.getPathList());


         photoAdapter.setOnItemClickListener(new OnItemClickListener() {
             @Override
             public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // imgClickListener must be set through setImgClickListener before any photo is
                 // tapped, because it is called without a null check; getLayoutPosition reads the
                 // outer row's position at tap time.
                 imgClickListener.onClick(view,helper.getLayoutPosition(),position);
             }
         });
        //防止itemdecorate 重复添加
        if (photo.getItemDecorationCount() > 0) {
            if (photo.getItemDecorationAt(0) == null)
                photo.addItemDecoration(new mDividerItemGridDecoration(mContext, 7f, Color.parseColor("#00000000")));
        }
        else
            photo.addItemDecoration(new mDividerItemGridDecoration(mContext, 7f, Color.parseColor("#00000000")));


    }
    public void setImgClickListener(ImgClickListener imgClickListener){
        this.imgClickListener = imgClickListener;
    }
    public interface ImgClickListener{
        void onClick(View view, int pos, int position);
    }
    private EmptyListner emptyListner;



    @Override
    public void addData(OrderDetailBean.StaffPicListNewBean data) {
        super.addData(data);
        check();
    }

    @Override
    public void addData(Collection<? extends OrderDetailBean.StaffPicListNewBean> newData) {
        super.addData(newData);
        check();
    }

    @Override
    public void setNewData(List<OrderDetailBean.StaffPicListNewBean> data) {
        super.setNewData(data);
        check();
    }
    @Override
    public void remove(int position) {
        super.remove(position);
        check();
    }

    /**
     * With no EmptyListner set this does nothing; otherwise exactly one of emptyData or hasData
     * fires, e.g. removing the last row leaves size 0 and calls emptyData.
     */
    private void check(){
        if(emptyListner!=null){
            if(getData().size()==0){
                emptyListner.emptyData();
                Logger.e("当前无数据");
            }
            else {
                Logger.e("当前有数据");
                emptyListner.hasData();
            }
        }
    }
    public void setEmptyListner(EmptyListner emptyListner) {
        this.emptyListner = emptyListner;
    }
}
