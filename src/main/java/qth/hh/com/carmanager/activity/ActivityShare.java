/*
 * Builds a pickup order as one long image and shares it through the Umeng share SDK. getData
 * fetches the order by settleId with the user's token. On success it draws the order into a
 * ShareView, renders that to a bitmap shown in ivShare, then calls loadData to share at once.
 * onNewIntent reloads with the new extras, so a reused activity shares the new order.
 * onActivityResult passes results on to UMShareAPI so the platform's answer reaches the share
 * callback.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.UMShareListner;
import qth.hh.com.carmanager.bean.OrderDetailBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.DisplayUtil;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.wedgit.ShareView;

/**
 * 发送取车单给用户：按 settleId 取单，画进 ShareView 生成长图，再分享到 sharetype 指定的平台
 * （3 微信，2 QQ，1 朋友圈）
 */
public class ActivityShare extends BaseActivity {
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_share)
    ImageView ivShare;//长图预览

    private WebServer webServer;
    private UsersBean usersBean;
    private String settleId;
    private int sharetype;
    private Bitmap shareImg;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_order;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        webServer = new WebServer(this);
        usersBean = BaseApplication.getApp().getUsersBean();
        settleId = getIntent().getStringExtra("settleId");
        // An absent extra defaults to 3, which is WeChat.
        sharetype = getIntent().getIntExtra("sharetype", 3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        settleId = intent.getStringExtra("settleId");
        sharetype = intent.getIntExtra("sharetype", 3);
        getData();
    }

    @Override
    protected void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", settleId);
        // With no logged-in user an empty token is sent, and the server's error is shown through
        // onError.
        map.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.getPickOrderDetail(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                createLongBitmap(new Gson().fromJson(data, OrderDetailBean.class));
                // Sharing starts only after the bitmap exists, so a failed request never opens a
                // share screen.
                loadData();
            }

            @Override
            public void onError(String error) {
                show(ActivityShare.this, error);
            }
        });
    }

    /**
     * 与取车单页面相同：ShareView 放进 NestedScrollView，按屏幕宽度排版后截成一张长图
     */
    private void createLongBitmap(OrderDetailBean bean) {
        ShareView shareView = new ShareView(this);
        shareView.setPickOrderBean(bean);
        NestedScrollView nestedScrollView = new NestedScrollView(this);
        nestedScrollView.addView(shareView);
        // NestedScrollView is a FrameLayout, so the child it adds carries
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shareView.getLayoutParams();
        // WRAP_CONTENT lets the ShareView measure its full content height instead of the screen
        // height, so the bitmap holds the whole order.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Lays the view out off screen at the display size, since it is never attached to a
        // window.
        ImageUtil.layoutView(nestedScrollView, DisplayUtil.getDisplayWidth(this), DisplayUtil.getDisplayHeight(this));
        shareImg = ImageUtil.createLongViewBitmap(nestedScrollView);
        ivShare.setImageBitmap(shareImg);
    }

    /**
     * 分享长图
     */
    @Override
    protected void loadData() {
        // 3 picks WeChat and 2 picks QQ; every other value, including 1, picks WeChat Moments.
        SHARE_MEDIA media = sharetype == 3 ? SHARE_MEDIA.WEIXIN : sharetype == 2 ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN_CIRCLE;
        if (!UMShareAPI.get(this).isInstall(this, media)) {
            show(this, media.getName() + "未安装");
            return;
        }
        if (shareImg == null) {
            show(this, "分享内容不存在");
            return;
        }
        new ShareAction(this).setPlatform(media).withMedia(new UMImage(this, shareImg)).setCallback(new UMShareListner() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                show(ActivityShare.this, "分享成功");
                // The activity closes only on success; after an error it stays open showing the
                // preview.
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                show(ActivityShare.this, "分享失败");
            }
        }).share();
    }

    @OnClick(R.id.menuicon)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this call the share SDK would not receive the result when the user comes back
        // from the platform app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
