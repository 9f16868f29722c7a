/*
 * Binds each delivery entry of an order to a row showing its quantity, an optional remark and a
 * nested row of photos, and reports user actions to the Listner passed to the constructor. Every
 * bind builds a fresh DeliveryImgAdapter for the row's photo list, so nested photo state does not
 * carry across recycled holders. The editable flag decides whether the row shows its reduce and
 * add buttons, whether photos can be deleted and whether an add tile is appended after them.
 * Changing the flag through setEditable rebinds every row. Row positions reported to the listener
 * are read from the holder at click time, not captured at bind.
 */
package qth.hh.com.carmanager.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;
import com.yanzhenjie.nohttp.Logger;

import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.bean.DeliveryBean;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;

public  class DeliveryOrderAdapter extends BaseQuickAdapter<DeliveryBean.Model1Bean.DeliverytListBean, BaseViewHolder> {

    /**
     * Shared by every row; a change only reaches rows already on screen through the full rebind in
     * setEditable.
     */
    private  boolean editable = false;
    /**
     * Reassigned on each convert call, so it refers to the photo adapter of the most recently
     * bound row.
     */
    DeliveryImgAdapter photoAdapter;

    /**
     * May be null; each callback checks it before calling.
     */
    private Listner listner;

    public DeliveryOrderAdapter(int layoutResId,Listner listner) {
        super(layoutResId);
        this.listner=listner;
    }


    public void setEditable(boolean editable) {
        this.editable=editable;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DeliveryBean.Model1Bean.DeliverytListBean item) {
        Logger.d("convert");

        //部件的显示
        helper.setText(R.id.amount,item.getNumber()+"");


        final LinearLayout ll_EditTextView= helper.getView(R.id.ll_EditTextView);
        final LinearLayout ll_TextView= helper.getView(R.id.ll_TextView);

        // Visibility is reset on every bind because holders are recycled and may arrive with the
        // remark row hidden by a previous item.
        ll_EditTextView.setVisibility(View.GONE);
        ll_TextView.setVisibility(View.VISIBLE);

        // Expects a non-null remark; an empty one hides the whole remark row instead of showing
        // blank text.
        if(!item.getRemark().isEmpty()){
            helper.setText(R.id.tv_markText,item.getRemark());
        }else{
            ll_TextView.setVisibility(View.GONE);
        }

        RecyclerView photos = helper.getView(R.id.photos);
        // The layout is horizontal but refuses horizontal scrolling, so the photos sit in one
        // fixed row that cannot be scrolled sideways.
        LinearLayoutManager linearVertical = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearVertical.setOrientation(LinearLayoutManager.HORIZONTAL);
        photos.setLayoutManager(linearVertical);
        // Adds the spacing decoration only when the list has none, so rebinding a recycled holder
        // does not stack spacing on every bind.
        if (photos.getItemDecorationCount() > 0) {
            if (photos.getItemDecorationAt(0) == null) {
                photos.addItemDecoration(new mDividerItemGridDecoration(mContext,3, Color.parseColor("#00000000")));
            }
        } else {
            photos.addItemDecoration(new mDividerItemGridDecoration(mContext, 3, Color.parseColor("#00000000")));
        }

        photoAdapter = new DeliveryImgAdapter(R.layout.item_img_small);
        photoAdapter.setDeleteable(editable);
        photoAdapter.setEmptyListner(new EmptyListner() {


            // Reads the photoAdapter field when called; once that adapter holds more than three
            // photos, e.g. four, its footers are removed so no add tile follows them.
            @Override
            public void hasData() {
                if(photoAdapter.getData().size()>3){
                    photoAdapter.removeAllFooterView();
                }

            }

            @Override
            public void emptyData() {
            }

        });

        helper.setVisible(R.id.reduce,editable);
        helper.setVisible(R.id.add,editable);

        if(editable){
            //点击事件
            helper.addOnClickListener(R.id.reduce);
            helper.addOnClickListener(R.id.add);
            helper.addOnClickListener(R.id.amount);

            // The add tile is inflated with no parent and becomes the photo list's footer; tapping
            // it reports the row's current position through click.
            final View addView = LayoutInflater.from(mContext).inflate(R.layout.item_add, null);

            GlideImageView ivPart=(GlideImageView) addView.findViewById(R.id.item0);
            ivPart.load("", R.mipmap.addphoto,5);

            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listner!=null){
                        listner.click(helper.getAdapterPosition());
                    }
                }
            });
            photoAdapter.addFooterView(addView);
        }


        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
                // Only the delete child is handled; it reports the row position together with the
                // photo's index within the row.
                switch (view.getId()) {
                    case R.id.delete:
                        if (listner != null) {
                            listner.delete(helper.getAdapterPosition(),index);
                        }
                        break;
                }
            }
        });

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                            if(listner!=null){
                                // Passes the photo list and id captured at bind, with the row
                                // position read at tap time and the index of the tapped photo.
                                listner.imgCLick(item.getVideoImageList(),item.getId(),helper.getAdapterPosition(),index);
                            }
                        }
                    });


        photos.setAdapter(photoAdapter);

        photoAdapter.setNewData(item.getVideoImageList());
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        // Only logs before delegating; the binding itself happens in convert, which the base class
        // calls from here.
        Logger.d("onBindViewHolder");
        super.onBindViewHolder(holder, positions);
    }


    /**
     * Callbacks from a row: click for the add tile, delete for a photo's delete control, imgCLick
     * for a tap on a photo.
     */
    public interface Listner {

        void click(int position);

        void delete(int postion,int i);

        void imgCLick(List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> videos, int id,int pos, int index);
    }

    public enum Optional {
        EIDT, ADD, REDUCE
    }


}
