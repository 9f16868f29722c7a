/*
 * Binds one repair-order card per item, showing plate number, creation time, phone and site name
 * above a four-column grid of the order's pictures. The grid gets a fresh RepairIndexImgAdapter on
 * each bind. It is filled with the order's picture list, followed by the mileage, license and
 * nameplate pictures where present. Thumbnail taps go to the Listner, and a touch that ends inside
 * the grid is also passed on to the card's own click.
 */
package qth.hh.com.carmanager.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.BookOrderBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.util.DisplayUtil;
import qth.hh.com.carmanager.view.GridSpacingItemDecoration;

public class RepairIndexAdapter extends BaseQuickAdapter<BookOrderBean, BaseViewHolder> {
    private RepairIndexImgAdapter adapter;
    private Listner listner;

    public RepairIndexAdapter(int layoutResId, Listner listner) {
        super(layoutResId);
        this.listner = listner;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BookOrderBean item) {
        // Returns before any view is touched when the settlement has no order number.
        if (item.getSettlement().getOrderNo() == null) {
            return;
        }
        helper.setText(R.id.tv_baoxiucarnum, item.getSettlement().getLicensePlateNumber());
        helper.setText(R.id.tv_baoxiutimne, item.getSettlement().getCreateTime());
        helper.setText(R.id.tv_baoxiunumber, item.getSettlement().getPhone());
        helper.setText(R.id.tv_station, item.getSettlement().getSiteName());
        final RecyclerView baoxiuPhoto = helper.getView(R.id.recycler_baoxiuPhoto);
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        baoxiuPhoto.setNestedScrollingEnabled(false);
        baoxiuPhoto.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Recycled cards keep their decorations, so grid spacing is added only when the grid has
        // none.
        if (baoxiuPhoto.getItemDecorationCount() > 0) {
            if (baoxiuPhoto.getItemDecorationAt(0) == null) {
                baoxiuPhoto.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dip2px(mContext, 7f), false));
            }
        } else {
            baoxiuPhoto.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dip2px(mContext, 7f), false));
        }
        // The grid is hidden only when all four picture sources are absent: an empty list, and
        // null mileage, license and nameplate pictures.
        if (item.getPicInfos().isEmpty() && item.getVehicleNameplatePic() == null && item.getLicensePic() == null && item.getMileagePic() == null) {
            baoxiuPhoto.setVisibility(View.GONE);
        } else {
            baoxiuPhoto.setVisibility(View.VISIBLE);
        }
        adapter = new RepairIndexImgAdapter(R.layout.item_img);
        adapter.setDeleteable(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listner != null)
                    listner.imgCLick(item.getPicInfos(), item.getSettlement().getId(), helper.getAdapterPosition(), position);
            }
        });
        baoxiuPhoto.setAdapter(adapter);
        // Builds the grid contents in a fixed order: list pictures first, then the mileage,
        // license and nameplate pictures, each appended only when non-null.
        ArrayList<ImgModel> imgModels = new ArrayList<>();
        imgModels.addAll(item.getPicInfos());
        adapter.setNewData(imgModels);
        if (item.getMileagePic() != null) {
            adapter.addData(item.getMileagePic());
        }
        if (item.getLicensePic() != null) {
            adapter.addData(item.getLicensePic());
        }
        if (item.getVehicleNameplatePic() != null) {
            adapter.addData(item.getVehicleNameplatePic());
        }
        baoxiuPhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, the card's own click is triggered. Returning false lets
                // the grid still handle the event, so thumbnail taps reach their listener as well.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    helper.getConvertView().performClick();
                }
                return false;
            }
        });
    }

    public interface Listner {
        void imgCLick(List<ImgModel> data, int id, int position, int p);
    }
}
