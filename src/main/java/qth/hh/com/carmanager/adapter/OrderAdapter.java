/*
 * Binds each order to a card showing the orderer, creation time, site name, an urgent marker and a
 * status icon. The card also holds a four-column grid of every photo from the order's delivery
 * entries. Read orders get a white card and unread ones a grey card. The photo grid gets a fresh,
 * non-deletable DeliveryImgAdapter on each bind. It hands finger lifts to the card's own click, so
 * a tap on a photo acts like a tap on the order.
 */
package qth.hh.com.carmanager.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.OrderStatus;
import qth.hh.com.carmanager.bean.DeliveryBean;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;

public class OrderAdapter extends BaseQuickAdapter<DeliveryBean.Model1Bean, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it refers to the grid adapter of the most recently bound card.
     */
    private DeliveryImgAdapter adapter;

    public OrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DeliveryBean.Model1Bean item) {
        helper.setText(R.id.name, "订货人：" + item.getUserName());
        helper.setText(R.id.create_time, item.getCreateTime());
        helper.setText(R.id.station_name, item.getSiteName());

        // A null or empty urgent text hides both the flag and the label.
        if(null != item.getUrgent() && !item.getUrgent().isEmpty()){
            //紧急
            helper.setVisible(R.id.iv_flag,true);
            helper.setVisible(R.id.tv_crash,true);
            helper.setText(R.id.tv_crash,item.getUrgent());
        }else{
            //非紧急
            helper.setVisible(R.id.iv_flag,false);
            helper.setVisible(R.id.tv_crash,false);
        }

        //订单状态显示
        int resId=OrderStatus.getResFromStatus(item.getOrderStatus());
        helper.setBackgroundRes(R.id.imageView,resId);


        if(item.isRead()){
            ((CardView)helper.getView(R.id.cv_OrderBg)).setCardBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            ((CardView)helper.getView(R.id.cv_OrderBg)).setCardBackgroundColor(Color.parseColor("#e5e5e5"));
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // With nested scrolling off, the grid's scrolling does not take part in the parent list's
        // nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        // Spacing is added only when the grid has none, so a recycled card does not gain extra
        // spacing on each bind.
        if (recyclerView.getItemDecorationCount() > 0) {
            if (recyclerView.getItemDecorationAt(0) == null) {
                recyclerView.addItemDecoration(new mDividerItemGridDecoration(mContext, 5, Color.parseColor("#00000000")));
            }
        } else {
            recyclerView.addItemDecoration(new mDividerItemGridDecoration(mContext, 5, Color.parseColor("#00000000")));
        }

        adapter = new DeliveryImgAdapter(R.layout.item_img);
        adapter.setDeleteable(false);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(processImgs(item));

        // forward taps on the image grid to the whole item
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        helper.getConvertView().performClick();
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the grid still handles the
                // touch; any finger lift triggers the card click, including one that ends a drag.
                return false;
            }
        });

    }

    /**
     * Flattens the photos of every delivery entry into one list in entry order, so entries with 2
     * and 3 photos give 5. The entry list and each photo list must be non-null, since the loop and
     * addAll would throw otherwise.
     */
    private ArrayList processImgs(DeliveryBean.Model1Bean item){
        ArrayList list = new ArrayList();

        for (DeliveryBean.Model1Bean.DeliverytListBean deliver:item.getDeliverytUserList()){
            list.addAll(deliver.getVideoImageList());
        }

        return list;
    }
}
