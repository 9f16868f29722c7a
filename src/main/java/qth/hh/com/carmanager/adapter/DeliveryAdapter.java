/*
 * Binds delivery rows, each with an amount, an editable remark and a nested horizontal strip of
 * photos served by a fresh DeliveryImgAdapter per bind. The editable flag, set through
 * setEditable, decides whether the add and reduce buttons show, whether amount, add and reduce
 * taps reach the base adapter's child-click listener, whether an add-photo tile is appended to the
 * strip and whether photos offer deletion. Photo taps, deletes and add-photo taps go to the
 * Listner given at construction; remark edits and add-photo taps are also posted on the default
 * EventBus as RemarkEvent.
 */
package qth.hh.com.carmanager.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;
import com.yanzhenjie.nohttp.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.bean.DeliveryBean;
import qth.hh.com.carmanager.event.RemarkEvent;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;

public class DeliveryAdapter extends BaseQuickAdapter<DeliveryBean.Model1Bean.DeliverytListBean, BaseViewHolder> {

    DeliveryImgAdapter photoAdapter;
    private Listner listner;
    public  enum Optional {
        EIDT,ADD,REDUCE
    }
    /**
     * The listener may be null; each callback site checks it first.
     */
    public DeliveryAdapter(int layoutResId,Listner listner) {
        super(layoutResId);
        this.listner = listner;
    }
    private boolean editable = false;

    /**
     * Rebinds all rows, since convert reads the flag for the buttons, the footer and the photo
     * adapter's delete icons.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();

    }

    @Override
    protected void convert(final BaseViewHolder helper, final DeliveryBean.Model1Bean.DeliverytListBean item) {
        Logger.d("convert");
        helper.setText(R.id.amount, "" + item.getNumber());
        EditText et_markText = helper.getView(R.id.et_markText);
        LinearLayout editLayout = helper.getView(R.id.ll_EditTextView);
        LinearLayout textLayout = helper.getView(R.id.ll_TextView);
        // Both modes show the edit box and hide the plain-text layout.
        editLayout.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);
        Object oldWatcher = et_markText.getTag(R.id.et_markText);
        if (oldWatcher instanceof TextWatcher) {
            et_markText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The watcher from the previous bind of this recycled view is removed first, so setting
        // text here fires none.
        et_markText.setText(item.getRemark());
        // The watcher is remembered on the view so that the next bind can remove it.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text is posted, so clearing the remark sends no event; the row
                // position is read when the edit happens.
                if(!TextUtils.isEmpty(et_markText.getText())){
                    com.orhanobut.logger.Logger.d("输入完成" + DeliveryAdapter.this.editable);
                    EventBus.getDefault().post(new RemarkEvent("RemarkOk",helper.getLayoutPosition(),et_markText.getText().toString()));
                }
            }
        };
        et_markText.addTextChangedListener(watcher);
        et_markText.setTag(R.id.et_markText, watcher);

        RecyclerView photoList = helper.getView(R.id.photos);
        // Horizontal scrolling is turned off, so the strip shows only what fits in one row;
        // DeliveryImgAdapter marks overflow with a "+N" count on its fourth cell.
        LinearLayoutManager manager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        photoList.setLayoutManager(manager);

        // A spacer is added when the list has no decoration yet, so rebinding a recycled row does
        // not stack spacers.
        if (photoList.getItemDecorationCount() > 0) {
            if (photoList.getItemDecorationAt(0) == null)
                photoList.addItemDecoration(new mDividerItemGridDecoration(mContext, 3f, Color.parseColor("#00000000")));

        } else
            photoList.addItemDecoration(new mDividerItemGridDecoration(mContext, 3f, Color.parseColor("#00000000")));
        photoAdapter = new DeliveryImgAdapter(R.layout.item_img_small);
        photoAdapter.setDeleteable(editable);
        // Once the strip holds more than 3 photos, hasData removes the footer, so the add-photo
        // tile disappears at 4 photos and stays at 3 or fewer.
        photoAdapter.setEmptyListner(new EmptyListner() {
            @Override
            public void hasData() {
                if(photoAdapter.getData().size()>3)
                    photoAdapter.removeAllFooterView();
            }
            @Override
            public void emptyData() {

            }
        });
        helper.setVisible(R.id.reduce, editable);
        helper.setVisible(R.id.add, editable);
        if (editable) {

            helper.addOnClickListener(R.id.reduce);
            helper.addOnClickListener(R.id.add);
            helper.addOnClickListener(R.id.amount);
            // A new tile is inflated on each editable bind and attached as the strip's footer.
            View addPhoto = LayoutInflater.from(mContext).inflate(R.layout.item_add, null);
            ((GlideImageView)addPhoto.findViewById(R.id.item0)).load("", R.mipmap.addphoto, 5);
            addPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listner != null)
                    {
                        // Reports the row's adapter position at tap time, then posts an
                        // UploadRemark event.
                        listner.click(helper.getAdapterPosition());
                        EventBus.getDefault().post(new RemarkEvent("UploadRemark"));
                    }
                }
            });
            photoAdapter.addFooterView(addPhoto);
        }
        // Only the delete child is handled; it passes the row position and the photo's position
        // within the strip.
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete:
                        if (listner != null)
                            listner.delete(helper.getAdapterPosition(), position);
                        break;
                }
            }
        });
        // Passes the row's whole photo list and its id along with both positions.
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listner != null)
                    listner.imgCLick(item.getVideoImageList(), item.getId(), helper.getAdapterPosition(), position);
            }
        });
        photoList.setAdapter(photoAdapter);
        // Data is set last, after the empty listener and footer are attached, because setNewData
        // runs check and so hasData; setting it earlier would run before the footer exists and
        // leave the tile in place even with more than 3 photos.
        photoAdapter.setNewData(item.getVideoImageList());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only adds a log line before delegating to the base binding.
        Logger.d("onBindViewHolder");
        super.onBindViewHolder(holder, position);
    }

    /**
     * Callbacks for the host screen: click carries the row position for add-photo, while imgCLick
     * and delete carry both the row position and the photo position.
     */
    public interface Listner {
        void click(int pos);

        void imgCLick(List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> imageList, int id, int parentPosition, int position);

        void delete(int parentPosition, int position);
    }

}
