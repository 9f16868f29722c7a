/*
 * Pages through a list of ImgModel pictures and videos in a ViewPager2, with a horizontal
 * thumbnail strip below it. The pager and the strip each get their own MulityItem list from
 * items(), built in the same order as pics. Every position used in the code is an index into pics
 * and into both adapters at once, and removed() keeps the three aligned by dropping the same index
 * from each. Marking and deleting both go through the one confirm dialog, then a WebServer
 * request, and only on success do they change local state and post EventBus events for the opener.
 * The activity listens on EventBus for its own "deleteVideo" event, which the long press on a
 * video posts.
 */
package qth.hh.com.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.ImgDetailAdapter;
import qth.hh.com.carmanager.adapter.VideoImgAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.MulityItem;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.bean.VedioBean;
import qth.hh.com.carmanager.event.MarkEvent;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.view.EnsureDialog;

/**
 * 图片/视频详情：左右翻看单据的照片和视频，底部缩略图可跳转、可删除，站长可标记照片。
 * Extras: "pic" (ArrayList<ImgModel>), "position", "deletable", "markable", "type" (1 单据照片,
 * 2 配件照片, 3 配件调拨照片) and "bookimgtype" (报修拍照的位置: 1 行驶证, 2 铭牌, 3 公里数, 4 故障照片).
 * A deletion is posted as NewMesgEvent("deleteImg", bookimgtype, position), or "deleteDeliveryImg"
 * for type 3; a mark as MarkEvent(2, "mark"/"deletemark", id).
 */
public class PicDetailActivitynew extends BaseActivity {
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.vp_pics)
    ViewPager2 vpPics;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.rv_thumbs)
    RecyclerView rvThumbs;

    /**
     * Index-aligned with the data of both adapters; every position lookup goes through this list.
     */
    private ArrayList<ImgModel> pics;
    private boolean deletable;
    private boolean markable;
    private int type;
    private int bookimgtype;
    private ImgDetailAdapter pageAdapter;
    private VideoImgAdapter thumbAdapter;
    private WebServer webServer;
    private UsersBean usersBean;
    /**
     * Created on first use and reused; each showEnsureDialog call replaces its title and actions.
     */
    private EnsureDialog ensureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive the "deleteVideo" event that the long press posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pic_detail_new;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        webServer = new WebServer(this);
        // May be null; mark returns early and delete only removes locally in that case.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        // A copy: the opener's own list is left as it is.
        pics = new ArrayList<>();
        // A missing extra leaves pics empty, which showState and removed both handle.
        List<ImgModel> pic = (List<ImgModel>) getIntent().getSerializableExtra("pic");
        if (pic != null) {
            pics.addAll(pic);
        }
        deletable = getIntent().getBooleanExtra("deletable", false);
        markable = getIntent().getBooleanExtra("markable", false);
        type = getIntent().getIntExtra("type", 1);
        // A value of 0 leaves IsBookingOrder out of the default delete request.
        bookimgtype = getIntent().getIntExtra("bookimgtype", 0);

        pageAdapter = new ImgDetailAdapter(items()) {
            @Override
            protected void convert(BaseViewHolder helper, MulityItem item) {
                super.convert(helper, item);
                if (item.getItemType() == 1) {
                    // 视频封面用单据给出的截图
                    JzvdStd jzvdStd = helper.getView(R.id.video_preview);
                    // The cover comes from pics at the item's index in this adapter's data,
                    // because the VedioBean holds only the video address.
                    Glide.with(mContext).load(picOf(item, getData())).into(jzvdStd.thumbImageView);
                }
            }
        };
        // 长按视频删除，与 ImgDetailAdapter 的长按删除用同一个事件
        pageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // position indexes pics, which relies on the pager's data staying aligned with it; the
            // event goes through onEvent, which checks again and asks for confirmation.
            if (deletable && pics.get(position).isVideo()) {
                EventBus.getDefault().post(new NewMesgEvent("deleteVideo", position));
                return true;
            }
            return false;
        });
        vpPics.setAdapter(pageAdapter);
        vpPics.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Stops any video still playing on the page being left.
                JzvdStd.releaseAllVideos();
                showState(position);
            }
        });

        thumbAdapter = new VideoImgAdapter(items()) {
            @Override
            protected void convert(BaseViewHolder helper, MulityItem item) {
                super.convert(helper, item);
                if (item.getItemType() == 1) {
                    GlideImageView imageView = helper.getView(R.id.item0);
                    imageView.load(picOf(item, getData()), R.mipmap.ic_launcher, 5);
                } else {
                    // The mark flag is shown for pictures only; video thumbnails are handled in
                    // the branch above.
                    helper.setVisible(R.id.markflag, ((ImgModel) item.model).isMarker());
                }
            }
        };
        thumbAdapter.setDeleteable(deletable);
        // The false argument jumps straight to the page without a smooth scroll.
        thumbAdapter.setOnItemClickListener((adapter, view, position) -> vpPics.setCurrentItem(position, false));
        thumbAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete) {
                ensureDelete(position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvThumbs.setLayoutManager(layoutManager);
        rvThumbs.setAdapter(thumbAdapter);

        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range start falls back to the first page: position 5 with 3 pics opens page 0.
        if (position >= pics.size()) {
            position = 0;
        }
        vpPics.setCurrentItem(position, false);
        // Draws the counter and mark label for the opening page directly rather than waiting on
        // the page callback.
        showState(position);
    }

    /**
     * 图片为 ImgModel，视频为 VedioBean（视频地址），两个列表各用一份。
     */
    private List<MulityItem> items() {
        // A fresh list on each call, so the two adapters never share a data list while keeping the
        // same order as pics.
        List<MulityItem> list = new ArrayList<>();
        for (ImgModel img : pics) {
            // Videos become type 1 items that carry only the video address; pictures become type 0
            // items that carry the ImgModel itself.
            list.add(img.isVideo() ? new MulityItem(1, new VedioBean(img.getVideoUrl(), null)) : new MulityItem(0, img));
        }
        return list;
    }

    /** The screenshot of the picture or video at the item's place in its list. */
    private String picOf(MulityItem item, List<MulityItem> data) {
        // For example, an item at index 2 with 3 pics gives pics.get(2).getPic(); an item not
        // found, or past the end of pics, gives null.
        int index = data.indexOf(item);
        return index < 0 || index >= pics.size() ? null : pics.get(index).getPic();
    }

    private void showState(int position) {
        // With nothing left to show, this returns before pics.get could fail.
        if (pics.isEmpty()) {
            return;
        }
        // Position 0 of 3 pictures reads "1/3".
        tvIndex.setText((position + 1) + "/" + pics.size());
        if (markable) {
            tvMark.setVisibility(View.VISIBLE);
            tvMark.setText(pics.get(position).isMarker() ? "取消标记" : "标记");
        }
        // A single picture hides the strip unless deletion is on, because its delete button lives
        // in the strip.
        rvThumbs.setVisibility(pics.size() > 1 || deletable ? View.VISIBLE : View.GONE);
        // Keeps the current thumbnail in view.
        rvThumbs.scrollToPosition(position);
    }

    @OnClick({R.id.iv_back, R.id.tv_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mark:
                ensureMark(pics.get(vpPics.getCurrentItem()));
                break;
        }
    }

    private void ensureMark(ImgModel img) {
        // The action toggles the current state: a marked picture offers to remove its mark.
        boolean mark = !img.isMarker();
        showEnsureDialog(mark ? "确认添加标记" : "确认取消标记", () -> mark(img, mark));
    }

    private void ensureDelete(int position) {
        ImgModel img = pics.get(position);
        showEnsureDialog(img.isVideo() ? "确认删除该视频" : "确认删除该图片", () -> delete(img));
    }

    private void showEnsureDialog(String title, EnsureDialog.onYesOnclickListener yes) {
        if (ensureDialog == null) {
            ensureDialog = new EnsureDialog(this);
        }
        ensureDialog.setTitle(title);
        // Both buttons are set again on each call so the reused dialog runs the latest action.
        ensureDialog.setNoOnclickListener("取消", () -> ensureDialog.dismiss());
        ensureDialog.setYesOnclickListener("确定", () -> {
            // The dialog closes before the action runs.
            ensureDialog.dismiss();
            yes.onYesClick();
        });
        ensureDialog.show();
    }

    private void mark(ImgModel img, boolean mark) {
        // Without a logged-in user, nothing happens.
        if (usersBean == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("IsPic", true);
        params.put("IsMarker", mark);
        params.put("Id", img.getId() + "");
        params.put("Token", usersBean.getToken());
        webServer.mark(true, params, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The local flag changes only after the server accepts the request; then the
                // label, thumbnails and opener are updated.
                img.setMarker(mark);
                showState(vpPics.getCurrentItem());
                thumbAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MarkEvent(2, mark ? "mark" : "deletemark", img.getId() + ""));
            }

            @Override
            public void onError(String error) {
                show(PicDetailActivitynew.this, error);
            }
        });
    }

    /**
     * Deletes on the server, then here and in the opener (through the event). A picture not yet
     * uploaded (no Id), or a visitor's, is only removed here and in the opener.
     */
    private void delete(ImgModel img) {
        // Pictures with Id 0 and a visitor's pictures skip the server request and are only removed
        // locally.
        if (usersBean == null || img.getId() == 0 || usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            removed(img);
            return;
        }
        // One callback serves all three delete requests; on failure the picture stays and the
        // error is shown.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                removed(img);
            }

            @Override
            public void onError(String error) {
                show(PicDetailActivitynew.this, error);
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        // type picks the endpoint: 3 deletes by the row's settlement Id plus the picture number, 2
        // by picture Id as a part image, and any other value by picture Id as a document image.
        switch (type) {
            case 3:
                // 配件调拨：行 Id 和图片的序号
                params.put("Id", "" + img.getSettlementId());
                params.put("number", "" + img.getPicType());
                webServer.deleteDeliveryImg(false, params, callback);
                break;
            case 2:
                params.put("Id", "" + img.getId());
                webServer.deletePartImage(false, params, callback);
                break;
            default:
                params.put("Id", "" + img.getId());
                if (bookimgtype != 0) {
                    params.put("IsBookingOrder", true);
                }
                webServer.deleteImg(false, params, callback);
                break;
        }
    }

    private void removed(ImgModel img) {
        // An index of -1 means the picture is already gone, so nothing is removed or posted.
        int position = pics.indexOf(img);
        if (position < 0) {
            return;
        }
        // The same index leaves pics and both adapters, which keeps them aligned.
        pics.remove(position);
        pageAdapter.remove(position);
        thumbAdapter.remove(position);
        if (type == 3) {
            EventBus.getDefault().post(new NewMesgEvent("deleteDeliveryImg"));
        } else {
            // position is the picture's index before removal, so the opener can drop the same
            // entry.
            EventBus.getDefault().post(new NewMesgEvent("deleteImg", bookimgtype, position));
        }
        if (pics.isEmpty()) {
            finish();
        } else {
            // Keeps the page in range: deleting the last of 3 while on page 2 gives min(2, 1) = 1.
            int current = Math.min(vpPics.getCurrentItem(), pics.size() - 1);
            vpPics.setCurrentItem(current, false);
            showState(current);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent event) {
        // Acts only while deletion is on and the index is inside pics.
        if ("deleteVideo".equals(event.getMessage()) && deletable && event.getNumber() < pics.size()) {
            ensureDelete(event.getNumber());
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // A true result means the video player used the back press itself, so the activity stays
        // open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases video playback whenever the screen is left.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if the activity is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
