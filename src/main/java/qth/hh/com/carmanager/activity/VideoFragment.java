/*
 * Shows one post inside VideoActivity's pager: either a video player or a still image, plus the
 * author, title, expandable body text, tag chips and a horizontal strip of pictures. initView
 * reads the page index from the arguments, takes the matching item from the host activity's
 * techBean list and fills every view from it. Clicks drive three server round trips through
 * WebServer: toggling a like, fetching the user's score to open the reward popup, and sending a
 * reward. The like and reward results are also posted on EventBus. Playback starts in lazyLoad and
 * is released in stopLoad and onStop.
 */
package qth.hh.com.carmanager.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.BaseFragment2;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.TechBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.GlideRoundTransform;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.ToastUtil;
import qth.hh.com.carmanager.view.CommonPopWindow.RewardPopwindow;
import qth.hh.com.carmanager.view.CustomJzPlayer;

public class VideoFragment extends BaseFragment2 {

    @BindView(R.id.jzplayer)
    CustomJzPlayer jzplayer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.avatar)
    GlideImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.expandtext)
    ExpandableTextView expandtext;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.reward_iv_dz)
    ImageView rewardIvDz;
    @BindView(R.id.lb_dz_amount)
    TextView lbDzAmount;
    @BindView(R.id.dz_layout)
    LinearLayout dzLayout;
    @BindView(R.id.reward_iv_ds)
    ImageView rewardIvDs;
    @BindView(R.id.lb_ds)
    TextView lbDs;

    @BindView(R.id.fade_view)
    View fakeview;
    @BindView(R.id.giv_showImage)
    GlideImageView givShowImage;

    /**
     * Bundle key for the page index given to newInstance.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * The item this page shows. It is the same object held in the activity's list, so like changes
     * made here are also seen there.
     */
    TechBean.TechListBean techListBean;

    private int position;

    private boolean isCurrentVisible = false;

    /**
     * Snapshot of the item's liked flag and, below, its like count, both taken in initView.
     */
    private boolean agree;

    private int count;

    private BaseQuickAdapter topicAdapter;

    private WebServer webServer;
    private UsersBean usersBean;

    private PhotoAdapter photoAdapter;

    /**
     * Created on first use in showRewardPop and reused after that.
     */
    RewardPopwindow rewardPopwindow;

    /**
     * Carries only the page index; everything else comes from the host activity when the view is
     * built.
     */
    public static VideoFragment newInstance(int param1) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.video_fragment;
    }

    @Override
    protected void initView(View view) {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        setFadeStatus(fakeview);
        webServer = new WebServer(getContext());
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
        }

        // Requires the host to be VideoActivity and its list to hold this position; otherwise the
        // cast or the index lookup throws here.
        techListBean = ((VideoActivity) getActivity()).techBean.getTechList().get(position);

        count = techListBean.getThumbsup();
        agree = techListBean.isIsThumbsup();

        // Keeps the player's bottom bar from taking input.
        jzplayer.bottomContainer.setEnabled(false);

        // The video URL goes through the application's proxy before it reaches the player.
        String videoUrl = BaseApplication.getProxy(getContext()).getProxyUrl(techListBean.getVideoUrl(), true);

        // Video posts set up the player with its progress bar and fullscreen button hidden. Image
        // posts hide the player and load the picture into the large image view instead.
        if (techListBean.isIsVideo()) {
            jzplayer.setUp(videoUrl, "");
            // Gives the thumbnail the transition name used for shared-element transitions.
            jzplayer.thumbImageView.setTransitionName(getString(R.string.transitional_image));
            jzplayer.progressBar.setVisibility(View.GONE);
            jzplayer.fullscreenButton.setVisibility(View.GONE);
        } else {
            givShowImage.setVisibility(View.VISIBLE);
            givShowImage.load(techListBean.getPicUrl());
            jzplayer.setVisibility(View.GONE);
        }

        setData();
        LogUtil.d("加载数据" + techListBean.getTitle());
    }

    @Override
    protected void lazyLoad() {
        // Only video posts start playback; image posts have nothing to start.
        if (techListBean.isIsVideo()) {
            jzplayer.startVideo();
        }
    }

    @Override
    protected void stopLoad() {
        if (jzplayer != null) {
            // The call is static, so it is not limited to this page's jzplayer; the null check
            // only skips it when the view was never bound.
            CustomJzPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (jzplayer != null) {
            CustomJzPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.iv_back, R.id.lb_dz_amount, R.id.dz_layout, R.id.lb_ds})
    public void onViewClicked(View view) {
        // The like-count label is bound to this handler but has no case here, so clicks on it do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.dz_layout:
                // Stays disabled until the request's callback re-enables it, so repeated taps
                // cannot send overlapping toggles.
                view.setEnabled(false);
                agree(view);
                break;

            case R.id.lb_ds:
                getScore();
                break;
        }
    }

    /**
     * Asks the server for the user's data and opens the reward popup with Model1.score. An error
     * or a missing Model1 shows a failure toast, and a JSON parse error is only printed.
     */
    private void getScore() {
        HashMap params = new HashMap<>();
        params.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.updateUserInfo(true, params, new ResultCallback() {
            @Override
            public void onError(String message) {
                ToastUtil.showShortToast("获取积分失败");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.json(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject model1 = jsonObject.optJSONObject("Model1");
                    if (model1 != null) {
                        // optInt gives 0 when score is absent, so the popup still opens, showing
                        // zero.
                        int score = model1.optInt("score");
                        showRewardPop(score);
                    } else {
                        ToastUtil.showShortToast("获取积分失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the opposite of the current liked flag. The local flag is flipped only on success, and
     * the count is replaced by the server's Result value. Example: not liked with 4 likes sends
     * true, and a reply with Result 5 shows 5 with the red icon. Without a user it returns at
     * once.
     */
    private void agree(View view) {
        if (usersBean == null) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        params.put("TechnologyId", "" + techListBean.getId());
        // 反转
        params.put("IsThumbsup", !techListBean.isIsThumbsup());
        webServer.agree(true, params, new ResultCallback() {
            @Override
            public void onError(String message) {
                LogUtil.d(message);
                // Re-enables the like layout so the user can retry.
                view.setEnabled(true);
            }

            @Override
            public void onSuccess(String json) {
                view.setEnabled(true);
                LogUtil.d(json);
                // Flipped before parsing, so a malformed reply still leaves the flag toggled while
                // the count and icon stay as they were.
                techListBean.setIsThumbsup(!techListBean.isIsThumbsup());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt falls back to 0 if Result is missing.
                    techListBean.setThumbsup(jsonObject.optInt("Result"));
                    lbDzAmount.setText("" + techListBean.getThumbsup());
                    if (techListBean.isIsThumbsup()) {
                        rewardIvDz.setBackgroundResource(R.mipmap.guzhang_2_red);
                    } else {
                        rewardIvDz.setBackgroundResource(R.mipmap.guzhang_2_black);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Posted after every successful reply, even when parsing failed.
                EventBus.getDefault().post(new NewMesgEvent("refreshVideo"));
            }
        });
    }

    /**
     * Fills the fixed parts of the page; a null or empty title or content gets placeholder text
     * instead of a blank view.
     */
    private void setData() {
        Glide.with(this).
                load(techListBean.getPicUrl()).into(jzplayer.thumbImageView);

        if (techListBean.getContent() != null && !techListBean.getContent().isEmpty()) {
            expandtext.setText(techListBean.getContent());
        } else {
            expandtext.setText("<无内容>");
        }
        if (techListBean.getTitle() != null && !techListBean.getTitle().isEmpty()) {
            tvTitle.setText(techListBean.getTitle());
        } else {
            tvTitle.setText("<无标题>");
        }

        // The initial liked state uses the selected state, while agree later switches the
        // background resource.
        rewardIvDz.setSelected(techListBean.isIsThumbsup());
        lbDzAmount.setText("" + techListBean.getThumbsup());

        avatar.loadCircle(techListBean.getUserImage(), R.mipmap.logo_circle);
        name.setText(techListBean.getUserName());
        initTopicRcyclerView();
        initImageRecyclerView();

    }

    /**
     * Builds the horizontal strip of the post's pictures; tapping one shows it in the large image
     * view and hides the player.
     */
    private void initImageRecyclerView() {
        photoAdapter = new PhotoAdapter(R.layout.item_tec_img);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvImage.setLayoutManager(manager);

        rvImage.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching from video to a picture resets the player's state as the large image
                // view appears.
                if (givShowImage.getVisibility() == View.GONE) {
                    givShowImage.setVisibility(View.VISIBLE);
                    jzplayer.setState(0);
                }
                if (jzplayer.getVisibility() == View.VISIBLE) {
                    jzplayer.setVisibility(View.GONE);
                }
                List<ImgModel> data = adapter.getData();
                ImgModel imgModel = data.get(position);
                givShowImage.load(imgModel.getPic());
            }
        });

        // Video posts get a header cell with the cover image. Tapping it brings the player back
        // and hides the large image, so the user can move between pictures and the video.
        if (techListBean.isIsVideo()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tec_img2, null);
            GlideImageView item0 = view.findViewById(R.id.item0);
            item0
                    .centerCrop()
                    .load(techListBean.getPicUrl(), R.mipmap.image_load_err, new GlideRoundTransform(getContext(), 6));
            // Added before setNewData, so the cover sits ahead of the pictures.
            photoAdapter.addHeaderView(view, -1,  0);
            photoAdapter.setFooterViewAsFlow(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jzplayer.setVisibility(View.VISIBLE);
                    givShowImage.setVisibility(View.GONE);
                }
            });
        }
        photoAdapter.setNewData(techListBean.getPicList());
    }


    /**
     * Lays the tag strings out as wrapping chips, one item_topic_1 cell per tag.
     */
    private void initTopicRcyclerView() {
        ChipsLayoutManager lm =
                ChipsLayoutManager.newBuilder(getContext())
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .build();
        rvTopic.setLayoutManager(lm);
        topicAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_topic_1) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_topic,item);
            }
        };
        rvTopic.setAdapter(topicAdapter);
        topicAdapter.setNewData(techListBean.getTagList());
    }

    // 显示打赏积分弹出框
    private void showRewardPop(int score) {
        // Without a logged-in user no popup is shown.
        if (usersBean == null) {
            return;
        }

        // Built once. Its submit listener dismisses it and passes the amount chosen in the popup
        // to reward, while its onError only shows the popup's message.
        if (rewardPopwindow == null) {
            rewardPopwindow = new RewardPopwindow(getActivity())
                    .setSubmitClickListener(new RewardPopwindow.SubmitClickListener() {
                    @Override
                    public void onClick(int score) {
                        rewardPopwindow.dismiss();
                        reward(score);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showShortToast(message);
                    }
                });
        }

        // The score is set on every show, so a reused popup shows the latest fetched value.
        rewardPopwindow
                .setScore(score)
                .show();
    }

    /**
     * Sends the reward for this item. On success it shows a toast and posts a scorerefresh event
     * carrying the amount, for example 20; an error is only logged.
     */
    private void reward(int scoreInt) {
        HashMap params = new HashMap<>();
        params.put("TechnologyId", "" + techListBean.getId());
        params.put("Score", "" + scoreInt);
        params.put("Token", usersBean != null ? usersBean.getToken() : "");
        webServer.reward(true, params, new ResultCallback() {
            @Override
            public void onError(String message) {
                LogUtil.d(message);
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.d(json);
                ToastUtil.showShortToast("已经收到您的打赏");
                NewMesgEvent event = new NewMesgEvent("scorerefresh");
                event.setNumber(scoreInt);
                EventBus.getDefault().post(event);
            }
        });
    }

}
