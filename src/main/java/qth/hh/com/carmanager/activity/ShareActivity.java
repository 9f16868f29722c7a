/*
 * Shows a share button that opens a bottom popup of share targets and sends a web link to the
 * chosen platform. The popup is built once with this activity as its listener, so click receives
 * the id of the tapped target and maps it to a platform for share. share first checks that the
 * platform's app is installed, then builds the link with a title, thumbnail and description and
 * hands it to the share API. onActivityResult forwards results to that API so it can finish the
 * flow.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sunfusheng.GlideImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.UMShareListner;
import qth.hh.com.carmanager.wedgit.MyPopupWindow;

public class ShareActivity extends BaseActivity implements  MyPopupWindow.Builder.onClickListner {


    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.share)
    GlideImageView share;


    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        title.setText("推荐客户");
        share.loadDrawable(R.mipmap.share_btn);
        share.setOnClickListener(v -> {
            shareUrl();
        });
    }

    private void shareUrl() {
        createShare();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Created lazily in createShare and kept for later taps; clicks outside it do not dismiss it.
     */
    private MyPopupWindow myPopupWindow;

    private void createShare() {
        if (myPopupWindow == null) {
            myPopupWindow = new MyPopupWindow.Builder(this).setListner(this).setCancelOutSideClick(false).create();
        }
        // Showing is skipped when the popup is already visible, so repeated taps do not stack
        // popups.
        if (!myPopupWindow.isShowing()) {
            myPopupWindow.showAtLocation(this.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }
    }


    private void share(SHARE_MEDIA shareMedia) {
        // Stops early with a message naming the platform when its app is missing, and nothing is
        // sent.
        if (!UMShareAPI.get(this).isInstall(this, shareMedia)) {
            show(this, shareMedia.getName() + "未安装");
            return;
        }
        UMWeb umWeb = new UMWeb("https://share.example/CommPage/SharePage");
        umWeb.setTitle("蓝海分享");
        UMImage image=new UMImage(this, R.mipmap.logonew);
        umWeb.setThumb(image);
        umWeb.setDescription("快来加入我们吧！");
        // The UMShareListner callback receives the outcome of the share.
        new ShareAction(this).setPlatform(shareMedia).withText("蓝海科技").withMedia(umWeb).setCallback(new UMShareListner()).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share API pick up results that the platform app returns to this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void click(int id) {
        // Any id other than the three listed falls through and does nothing.
        switch (id) {
            case R.id.share_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
        }
    }
}
